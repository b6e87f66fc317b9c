package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.dialog2.ProgressDialog;
import com.rendano.daikuanchaoshi.util.common.NotificationHelper;

import rx.functions.Action1;

/**
 * Captures the notification and progress dialog at creation so every progress emission updates the same
 * dialog and notification; the raw value is passed uncast.
 */
final class PresenterDownloadConsumer implements Action1 {
    private final LoadPresenter presenter;
    private final NotificationHelper notification;
    private final ProgressDialog progressDialog;

    private PresenterDownloadConsumer(LoadPresenter loadPresenter, NotificationHelper notification, ProgressDialog progressDialog) {
        this.presenter = loadPresenter;
        this.notification = notification;
        this.progressDialog = progressDialog;
    }

    public static Action1 create(LoadPresenter loadPresenter, NotificationHelper notification, ProgressDialog progressDialog) {
        return new PresenterDownloadConsumer(loadPresenter, notification, progressDialog);
    }

    @Override
    public void call(Object obj) {
        // The value is passed without a cast, so the presenter method decides what types it
        // accepts.
        this.presenter.onApkDownloadProgress(this.notification, this.progressDialog, obj);
    }
}

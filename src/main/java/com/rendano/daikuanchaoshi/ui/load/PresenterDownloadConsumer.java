package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.dialog2.ProgressDialog;
import com.rendano.daikuanchaoshi.util.common.NotificationHelper;

import rx.functions.Action1;

/**
 * Captures the bus and progress dialog at creation so every progress emission updates the same
 * dialog through the same bus; the raw value is passed uncast.
 */
final class PresenterDownloadConsumer implements Action1 {
    private final LoadPresenter presenter;
    private final NotificationHelper downloader;
    private final ProgressDialog callback;

    private PresenterDownloadConsumer(LoadPresenter loadPresenter, NotificationHelper bus, ProgressDialog progressDialog) {
        this.presenter = loadPresenter;
        this.downloader = bus;
        this.callback = progressDialog;
    }

    public static Action1 create(LoadPresenter loadPresenter, NotificationHelper bus, ProgressDialog progressDialog) {
        return new PresenterDownloadConsumer(loadPresenter, bus, progressDialog);
    }

    @Override
    public void call(Object obj) {
        // The value is passed without a cast, so the presenter method decides what types it
        // accepts.
        this.presenter.onApkDownloadProgress(this.downloader, this.callback, obj);
    }
}

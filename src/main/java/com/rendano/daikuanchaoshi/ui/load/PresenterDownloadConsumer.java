package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.dialog2.ProgressDialog;
import com.rendano.daikuanchaoshi.util.common.ActionBus;

import rx.functions.Action1;

/**
 * Captures the bus and progress dialog at creation so every progress emission updates the same
 * dialog through the same bus; the raw value is passed uncast.
 */
final class PresenterDownloadConsumer implements Action1 {
    private final LoadPresenter presenter;
    private final ActionBus notification;
    private final ProgressDialog progressDialog;

    private PresenterDownloadConsumer(LoadPresenter loadPresenter, ActionBus bus, ProgressDialog progressDialog) {
        this.presenter = loadPresenter;
        this.notification = bus;
        this.progressDialog = progressDialog;
    }

    public static Action1 create(LoadPresenter loadPresenter, ActionBus bus, ProgressDialog progressDialog) {
        return new PresenterDownloadConsumer(loadPresenter, bus, progressDialog);
    }

    @Override
    public void call(Object obj) {
        // The value is passed without a cast, so the presenter method decides what types it
        // accepts.
        this.presenter.onApkDownloadProgress(this.notification, this.progressDialog, obj);
    }
}

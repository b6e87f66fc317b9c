package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.bean.Apk;
import com.rendano.daikuanchaoshi.dialog2.ProgressDialog;
import com.rendano.daikuanchaoshi.download.FileDownloader;
import com.rendano.daikuanchaoshi.util.common.NotificationHelper;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Captures the downloader, apk, subscription, dialog and bus at creation, so every emitted tick
 * starts or continues the same download with the same objects; the subscription stays available
 * for the presenter to manage.
 */
final class PresenterDownloadLongConsumer implements Action1 {
    private final LoadPresenter presenter;
    private final FileDownloader request;
    private final Apk apk;
    private final PublishSubject subscription;
    private final ProgressDialog callback;
    private final NotificationHelper downloader;

    private PresenterDownloadLongConsumer(LoadPresenter loadPresenter, FileDownloader fileDownloader, Apk apk, PublishSubject rxSubscription, ProgressDialog progressDialog, NotificationHelper bus) {
        this.presenter = loadPresenter;
        this.request = fileDownloader;
        this.apk = apk;
        this.subscription = rxSubscription;
        this.callback = progressDialog;
        this.downloader = bus;
    }

    public static Action1 create(LoadPresenter loadPresenter, FileDownloader fileDownloader, Apk apk, PublishSubject rxSubscription, ProgressDialog progressDialog, NotificationHelper bus) {
        return new PresenterDownloadLongConsumer(loadPresenter, fileDownloader, apk, rxSubscription, progressDialog, bus);
    }

    @Override
    public void call(Object obj) {
        // Each emission must be a Long; a null emission fails when the presenter method unboxes it
        // to a long.
        this.presenter.downloadApk(this.request, this.apk, this.subscription, this.callback, this.downloader, (Long) obj);
    }
}

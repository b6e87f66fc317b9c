/*
 * Turns each Long emission into one presenter downloadApk call, pairing the emitted number with a
 * fixed set of download objects.
 */
package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.bean.Apk;
import com.rendano.daikuanchaoshi.dialog2.ProgressDialog;
import com.rendano.daikuanchaoshi.download.FileDownloader;
import com.rendano.daikuanchaoshi.util.common.NotificationHelper;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Captures the downloader, apk, subject, dialog and notification at creation, so every emitted tick
 * starts or continues the same download with the same objects; the subject stays available
 * for the presenter to manage.
 */
final class PresenterDownloadLongConsumer implements Action1 {
    private final LoadPresenter presenter;
    private final FileDownloader downloader;
    private final Apk apk;
    /**
     * Kept as a raw PublishSubject and passed through untouched to downloadApk; this class never
     * emits on it or completes it.
     */
    private final PublishSubject subject;
    private final ProgressDialog progressDialog;
    private final NotificationHelper notification;

    private PresenterDownloadLongConsumer(LoadPresenter loadPresenter, FileDownloader fileDownloader, Apk apk, PublishSubject rxSubscription, ProgressDialog progressDialog, NotificationHelper notification) {
        this.presenter = loadPresenter;
        this.downloader = fileDownloader;
        this.apk = apk;
        this.subject = rxSubscription;
        this.progressDialog = progressDialog;
        this.notification = notification;
    }

    /**
     * The only way to build an instance, because the constructor is private; every parameter has a
     * distinct type, so swapping two arguments fails to compile.
     */
    public static Action1 create(LoadPresenter loadPresenter, FileDownloader fileDownloader, Apk apk, PublishSubject rxSubscription, ProgressDialog progressDialog, NotificationHelper notification) {
        return new PresenterDownloadLongConsumer(loadPresenter, fileDownloader, apk, rxSubscription, progressDialog, notification);
    }

    @Override
    public void call(Object obj) {
        // The argument order for downloadApk puts the dialog before the notification, unlike the
        // field order. The emitted value must be exactly a Long, so an Integer tick fails the
        // cast.
        this.presenter.downloadApk(this.downloader, this.apk, this.subject, this.progressDialog, this.notification, (Long) obj);
    }
}

/*
 * Passes each emitted value to the static WebPresenter.onDownloadTick along with a downloader,
 * Apk, PublishSubject, progress dialog and notification helper captured at creation, so one
 * instance carries all the state a download step needs.
 */
package com.rendano.daikuanchaoshi.ui.web;

import com.rendano.daikuanchaoshi.bean.Apk;
import com.rendano.daikuanchaoshi.dialog2.ProgressDialog;
import com.rendano.daikuanchaoshi.download.FileDownloader;
import com.rendano.daikuanchaoshi.util.common.NotificationHelper;

final class ApkDownloadHandler implements rx.functions.Action1 {
    private final FileDownloader downloadManager;
    private final Apk apk;
    /**
     * The same subject instance is handed to the presenter on every emission.
     */
    private final rx.subjects.PublishSubject subject;
    private final ProgressDialog progressDialog;
    private final NotificationHelper notification;

    private ApkDownloadHandler(FileDownloader downloadManager, Apk apk, rx.subjects.PublishSubject subject, ProgressDialog progressDialog, NotificationHelper notification) {
        this.downloadManager = downloadManager;
        this.apk = apk;
        this.subject = subject;
        this.progressDialog = progressDialog;
        this.notification = notification;
    }

    public static rx.functions.Action1 create(FileDownloader downloadManager, Apk apk, rx.subjects.PublishSubject subject, ProgressDialog progressDialog, NotificationHelper notification) {
        return new ApkDownloadHandler(downloadManager, apk, subject, progressDialog, notification);
    }

    @Override // rx.functions.Action1
    public void call(Object o) {
        // Each emission must be a Long, or this cast throws ClassCastException; a null passes the
        // cast unchanged.
        WebPresenter.onDownloadTick(this.downloadManager, this.apk, this.subject, this.progressDialog, this.notification, (Long) o);
    }
}

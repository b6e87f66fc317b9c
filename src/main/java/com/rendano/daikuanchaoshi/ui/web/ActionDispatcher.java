/*
 * Adapts an RxJava Action1 so each emitted value is passed, along with a notification helper and
 * progress dialog fixed at creation, to the static WebPresenter.onDownloadProgress.
 */
package com.rendano.daikuanchaoshi.ui.web;

import com.rendano.daikuanchaoshi.dialog2.ProgressDialog;
import com.rendano.daikuanchaoshi.util.common.NotificationHelper;

final class ActionDispatcher implements rx.functions.Action1 {
    private final NotificationHelper notification;
    private final ProgressDialog progressDialog;

    private ActionDispatcher(NotificationHelper notification, ProgressDialog progressDialog) {
        this.notification = notification;
        this.progressDialog = progressDialog;
    }

    /**
     * The constructor is private, so this static factory is the only way to build an instance.
     */
    public static rx.functions.Action1 create(NotificationHelper notification, ProgressDialog progressDialog) {
        return new ActionDispatcher(notification, progressDialog);
    }

    @Override // rx.functions.Action1
    public void call(Object o) {
        WebPresenter.onDownloadProgress(this.notification, this.progressDialog, o);
    }
}

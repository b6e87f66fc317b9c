package com.rendano.daikuanchaoshi.ui.web;

import com.rendano.daikuanchaoshi.dialog2.ProgressDialog;
import com.rendano.daikuanchaoshi.util.common.NotificationHelper;

/**
 * Forwards each emission together with the bus and progress dialog captured at creation.
 */
final class ActionDispatcher implements rx.functions.Action1 {
    private final NotificationHelper gateway;
    private final ProgressDialog payload;

    private ActionDispatcher(NotificationHelper gateway, ProgressDialog payload) {
        this.gateway = gateway;
        this.payload = payload;
    }

    public static rx.functions.Action1 create(NotificationHelper gateway, ProgressDialog payload) {
        return new ActionDispatcher(gateway, payload);
    }

    @Override // rx.functions.Action1
    public void call(Object o) {
        // The emitted value is passed on uncast, so any type is accepted here.
        WebPresenter.onDownloadProgress(this.gateway, this.payload, o);
    }
}

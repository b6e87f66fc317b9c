package com.rendano.daikuanchaoshi.ui.web;

import com.rendano.daikuanchaoshi.dialog2.ProgressDialog;
import com.rendano.daikuanchaoshi.util.common.ActionBus;

/**
 * Forwards each emission together with the bus and progress dialog captured at creation.
 */
final class ActionDispatcher implements rx.functions.Action1 {
    private final ActionBus actionBus;
    private final ProgressDialog progressDialog;

    private ActionDispatcher(ActionBus actionBus, ProgressDialog progressDialog) {
        this.actionBus = actionBus;
        this.progressDialog = progressDialog;
    }

    public static rx.functions.Action1 create(ActionBus actionBus, ProgressDialog progressDialog) {
        return new ActionDispatcher(actionBus, progressDialog);
    }

    @Override // rx.functions.Action1
    public void call(Object o) {
        // The emitted value is passed on uncast, so any type is accepted here.
        WebPresenter.onDownloadProgress(this.actionBus, this.progressDialog, o);
    }
}

package com.rendano.daikuanchaoshi.ui.web;

import com.rendano.daikuanchaoshi.dialog2.LoginDialog;

/**
 * Called when the login dialog reports success; it passes the same dialog instance back to the
 * presenter so it can refresh its state.
 */
final class PresenterRefresher implements LoginDialog.LoginSuccessListener {
    private final WebPresenter presenter;
    private final LoginDialog model;

    private PresenterRefresher(WebPresenter presenter, LoginDialog model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static LoginDialog.LoginSuccessListener create(WebPresenter presenter, LoginDialog model) {
        return new PresenterRefresher(presenter, model);
    }

    @Override // com.rendano.daikuanchaoshi.dialog2.LoginDialog.LoginSuccessListener
    public void onSuccess() {
        presenter.notifyLoginCallback(model);
    }
}

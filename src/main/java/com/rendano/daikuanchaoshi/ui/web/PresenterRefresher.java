/*
 * Listens for a successful login in a LoginDialog and tells the presenter, passing back the dialog
 * captured at creation.
 */
package com.rendano.daikuanchaoshi.ui.web;

import com.rendano.daikuanchaoshi.dialog2.LoginDialog;

final class PresenterRefresher implements LoginDialog.LoginSuccessListener {
    private final WebPresenter presenter;
    private final LoginDialog loginDialog;

    private PresenterRefresher(WebPresenter presenter, LoginDialog loginDialog) {
        this.presenter = presenter;
        this.loginDialog = loginDialog;
    }

    public static LoginDialog.LoginSuccessListener create(WebPresenter presenter, LoginDialog loginDialog) {
        return new PresenterRefresher(presenter, loginDialog);
    }

    @Override // com.rendano.daikuanchaoshi.dialog2.LoginDialog.LoginSuccessListener
    public void onSuccess() {
        // Runs on each success notification from the dialog; the presenter always receives the
        // dialog captured at creation, not a new one.
        presenter.notifyLoginCallback(loginDialog);
    }
}

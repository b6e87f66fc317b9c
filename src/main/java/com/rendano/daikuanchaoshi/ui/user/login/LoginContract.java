/*
 * Declares what the login presenter may call on its view, and the two actions, login and sendCode,
 * that the view triggers on the presenter.
 */
package com.rendano.daikuanchaoshi.ui.user.login;

import com.rendano.daikuanchaoshi.base.BasePresenter;
import com.rendano.daikuanchaoshi.base.BaseView;

public interface LoginContract {

    interface LoginView extends BaseView {

        void showMessage(String message);

        String getPhone();

        String getCode();

        void resetCode();

        void onLoginSuccess();

    }

    abstract class Presenter extends BasePresenter<LoginView> {

        abstract void login();

        abstract void sendCode();

    }
}

package com.rendano.daikuanchaoshi.base;

/**
 * What every screen shows for its presenter: a loading state and a short message.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    /**
     * These methods are empty in BaseActivity; a screen overrides them to show anything.
     */
    void showToast(String message);
}

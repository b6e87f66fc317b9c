/*
 * Pairs a web page view with a presenter type bound to it. The view shows and hides loading,
 * closes the page, tracks activated and paused states and runs JavaScript.
 */
package com.rendano.daikuanchaoshi.ui.web;

/**
 * Web的契约类
 */
public interface WebContract {

    interface WebPageView extends com.rendano.daikuanchaoshi.base.BaseView {
    void showLoading();
    void hideLoading();
    void finishPage();

    void setActivated(boolean activated);
    void notifyActivated (String callback);
    void setPaused (boolean paused);
    void notifyPaused (String callback);
    void evalJs (String callName, String value);

    }
    abstract class Presenter extends com.rendano.daikuanchaoshi.base.BasePresenter<WebPageView> {

    }
}

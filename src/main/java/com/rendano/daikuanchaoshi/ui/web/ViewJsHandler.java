/*
 * Hands each emitted ViewJs to the presenter's handleBusiness, keeping the WebPresenter captured
 * at creation; any other non-null type throws ClassCastException at the cast.
 */
package com.rendano.daikuanchaoshi.ui.web;

import com.rendano.daikuanchaoshi.bean.js.ViewJs;

final class ViewJsHandler implements rx.functions.Action1 {
    private final WebPresenter presenter;

    private ViewJsHandler(WebPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(WebPresenter presenter) {
        return new ViewJsHandler(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object o) {
        this.presenter.handleBusiness((ViewJs) o);
    }
}

package com.rendano.daikuanchaoshi.ui.web;

import com.rendano.daikuanchaoshi.bean.js.ViewJs;

/**
 * Forwards each emitted ViewJs to the presenter's handleBusiness.
 */
final class ViewJsHandler implements rx.b.b_2 {
    private final WebPresenter presenter;

    private ViewJsHandler(WebPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.b.b_2 create(WebPresenter presenter) {
        return new ViewJsHandler(presenter);
    }

    @Override // rx.b.b_2
    public void call(Object o) {
        // The upstream must emit ViewJs objects, or this cast fails.
        this.presenter.handleBusiness((ViewJs) o);
    }
}

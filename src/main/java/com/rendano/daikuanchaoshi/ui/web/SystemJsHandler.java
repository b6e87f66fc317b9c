package com.rendano.daikuanchaoshi.ui.web;

import com.rendano.daikuanchaoshi.bean.js.SystemJs;

/**
 * Hands each emitted SystemJs to the presenter through its static accessor.
 */
final class SystemJsHandler implements rx.b.b_2 {
    private final WebPresenter presenter;

    private SystemJsHandler(WebPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.b.b_2 create(WebPresenter presenter) {
        return new SystemJsHandler(presenter);
    }

    @Override // rx.b.b_2
    public void call(Object o) {
        // The upstream must emit SystemJs objects, or this cast fails.
        WebPresenter.access$2500(this.presenter, (SystemJs) o);
    }
}

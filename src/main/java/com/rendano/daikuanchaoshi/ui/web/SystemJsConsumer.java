/*
 * Adapts an RxJava Action1 to the presenter's handleSystemJs, holding the WebPresenter captured at
 * creation for every emission.
 */
package com.rendano.daikuanchaoshi.ui.web;

import com.rendano.daikuanchaoshi.bean.js.SystemJs;

/**
 * Hands each emitted SystemJs to the presenter's system action handling.
 */
final class SystemJsConsumer implements rx.functions.Action1 {
    private final WebPresenter presenter;

    private SystemJsConsumer(WebPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(WebPresenter presenter) {
        return new SystemJsConsumer(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object o) {
        // Values must be SystemJs or null, otherwise the cast throws ClassCastException.
        this.presenter.handleSystemJs((SystemJs) o);
    }
}

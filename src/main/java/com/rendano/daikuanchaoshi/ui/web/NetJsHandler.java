/*
 * Adapts an RxJava Action1 to the presenter, keeping one WebPresenter reference for the handler's
 * whole lifetime.
 */
package com.rendano.daikuanchaoshi.ui.web;

import com.rendano.daikuanchaoshi.bean.js.NetJs;

/**
 * Hands each emitted NetJs to the presenter's net request handling.
 */
final class NetJsHandler implements rx.functions.Action1 {
    private final WebPresenter presenter;

    private NetJsHandler(WebPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(WebPresenter presenter) {
        return new NetJsHandler(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object o) {
        // Each value must be a NetJs or null, else the cast throws ClassCastException.
        this.presenter.handleNetJs((NetJs) o);
    }
}

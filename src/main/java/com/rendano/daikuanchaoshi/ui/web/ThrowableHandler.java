/*
 * Routes each emitted error to the presenter's version error handling, using the WebPresenter
 * captured at creation; a non-Throwable value fails the cast.
 */
package com.rendano.daikuanchaoshi.ui.web;

final class ThrowableHandler implements rx.functions.Action1 {
    private final WebPresenter presenter;

    private ThrowableHandler(WebPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(WebPresenter presenter) {
        return new ThrowableHandler(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object o) {
        this.presenter.handleVersionError((Throwable) o);
    }
}

/*
 * Routes each emitted error to the presenter's cooperation error handling; the presenter is
 * captured at creation, and each value must be a Throwable.
 */
package com.rendano.daikuanchaoshi.ui.web;

final class ErrorReporter implements rx.functions.Action1 {
    private final WebPresenter presenter;

    private ErrorReporter(WebPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(WebPresenter presenter) {
        return new ErrorReporter(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object o) {
        this.presenter.handleCooperationError((Throwable) o);
    }
}

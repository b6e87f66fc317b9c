package com.rendano.daikuanchaoshi.ui.web;

/**
 * Passes errors from the cooperation request to the presenter.
 */
final class ErrorReporter implements rx.b.b_2 {
    private final WebPresenter presenter;

    private ErrorReporter(WebPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.b.b_2 create(WebPresenter presenter) {
        return new ErrorReporter(presenter);
    }

    @Override // rx.b.b_2
    public void call(Object o) {
        // Only Throwables may reach this consumer; anything else fails the cast.
        this.presenter.handleCooperationError((Throwable) o);
    }
}

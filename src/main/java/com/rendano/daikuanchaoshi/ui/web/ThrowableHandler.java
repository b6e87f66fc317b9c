package com.rendano.daikuanchaoshi.ui.web;

/**
 * Passes errors from the version request to the presenter.
 */
final class ThrowableHandler implements rx.b.b_2 {
    private final WebPresenter presenter;

    private ThrowableHandler(WebPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.b.b_2 create(WebPresenter presenter) {
        return new ThrowableHandler(presenter);
    }

    @Override // rx.b.b_2
    public void call(Object o) {
        // Only Throwables may reach this consumer; anything else fails the cast.
        this.presenter.handleVersionError((Throwable) o);
    }
}

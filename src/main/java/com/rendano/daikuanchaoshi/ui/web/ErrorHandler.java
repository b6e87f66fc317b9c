package com.rendano.daikuanchaoshi.ui.web;

/**
 * Stateless error callback that routes throwables to a static presenter handler.
 */
final class ErrorHandler implements rx.b.b_2 {
    private static final ErrorHandler INSTANCE = new ErrorHandler();

    private ErrorHandler() {
    }

    public static rx.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override // rx.b.b_2
    public void call(Object o) {
        // Only Throwables may reach this consumer; anything else fails the cast.
        WebPresenter.access$3300((Throwable) o);
    }
}

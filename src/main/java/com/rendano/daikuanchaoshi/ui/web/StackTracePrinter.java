package com.rendano.daikuanchaoshi.ui.web;

/**
 * Stateless error callback, so one shared instance serves every subscription.
 */
final class StackTracePrinter implements rx.b.b_2 {
    private static final StackTracePrinter INSTANCE = new StackTracePrinter();

    private StackTracePrinter() {
    }

    public static rx.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override // rx.b.b_2
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}

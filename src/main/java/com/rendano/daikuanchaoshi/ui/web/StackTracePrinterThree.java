package com.rendano.daikuanchaoshi.ui.web;

/**
 * Stateless error callback, so one shared instance is reused for every subscription.
 */
final class StackTracePrinterThree implements rx.b.b_2 {
    private static final StackTracePrinterThree INSTANCE = new StackTracePrinterThree();

    private StackTracePrinterThree() {
    }

    public static rx.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override // rx.b.b_2
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}

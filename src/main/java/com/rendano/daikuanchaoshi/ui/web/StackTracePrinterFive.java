/*
 * Shared singleton error callback that prints each emitted Throwable's stack trace; any other
 * value throws ClassCastException at the cast.
 */
package com.rendano.daikuanchaoshi.ui.web;

final class StackTracePrinterFive implements rx.functions.Action1 {
    private static final StackTracePrinterFive INSTANCE = new StackTracePrinterFive();

    private StackTracePrinterFive() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Action1
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}

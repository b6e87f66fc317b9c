/*
 * Shared singleton callback that prints the stack trace of each emitted Throwable; a value of any
 * other type throws ClassCastException.
 */
package com.rendano.daikuanchaoshi.ui.web;

final class StackTracePrinterTwo implements rx.functions.Action1 {
    private static final StackTracePrinterTwo INSTANCE = new StackTracePrinterTwo();

    private StackTracePrinterTwo() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Action1
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}

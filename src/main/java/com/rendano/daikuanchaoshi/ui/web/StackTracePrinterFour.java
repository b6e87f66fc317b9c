/*
 * Singleton RxJava callback printing the stack trace of every emitted Throwable; a value of
 * another type fails the cast with ClassCastException.
 */
package com.rendano.daikuanchaoshi.ui.web;

final class StackTracePrinterFour implements rx.functions.Action1 {
    private static final StackTracePrinterFour INSTANCE = new StackTracePrinterFour();

    private StackTracePrinterFour() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Action1
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}

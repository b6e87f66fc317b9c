/*
 * Shared stateless error action that behaves the same as ErrorLogConsumer: it prints each
 * throwable's stack trace and fails on non-Throwable values.
 */
package com.rendano.daikuanchaoshi.ui.load;

import rx.functions.Action1;

final class StackTracePrinter implements Action1 {
    private static final StackTracePrinter INSTANCE = new StackTracePrinter();

    private StackTracePrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}

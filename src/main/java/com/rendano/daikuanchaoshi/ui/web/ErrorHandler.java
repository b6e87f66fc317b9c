/*
 * Singleton RxJava error callback that casts each emitted value to Throwable and does nothing
 * further with it.
 */
package com.rendano.daikuanchaoshi.ui.web;

final class ErrorHandler implements rx.functions.Action1 {
    private static final ErrorHandler INSTANCE = new ErrorHandler();

    private ErrorHandler() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Action1
    public void call(Object o) {
        // A non-Throwable value throws ClassCastException here.
        Throwable e = (Throwable) o;
    }
}

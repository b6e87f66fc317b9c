/*
 * Shared stateless RxJava error callback: it casts its argument to Throwable and prints that stack
 * trace.
 */
package com.rendano.daikuanchaoshi.util.tinker;

final class ErrorPrinter implements rx.functions.Action1 {
    private static final ErrorPrinter INSTANCE = new ErrorPrinter();

    private ErrorPrinter() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        ((Throwable) error).printStackTrace();
    }
}

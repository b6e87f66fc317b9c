package com.rendano.daikuanchaoshi.util.tinker;

final class ErrorPrinter implements rx.b.b_2 {
    private static final ErrorPrinter INSTANCE = new ErrorPrinter();

    private ErrorPrinter() {
    }

    public static rx.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        ((Throwable) error).printStackTrace();
    }
}

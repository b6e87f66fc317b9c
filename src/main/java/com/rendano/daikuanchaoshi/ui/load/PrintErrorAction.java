package com.rendano.daikuanchaoshi.ui.load;

final class PrintErrorAction implements rx.b.b_2 {
    private static final PrintErrorAction INSTANCE = new PrintErrorAction();

    private PrintErrorAction() {}

    public static rx.b.b_2 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o; throwable.printStackTrace();
    }
}

package com.rendano.daikuanchaoshi.ui.load;

final class IgnoreErrorAction implements rx.b.b_2 {
    private static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

    private IgnoreErrorAction() {}

    public static rx.b.b_2 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
    }
}

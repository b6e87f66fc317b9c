package com.rendano.daikuanchaoshi.ui.load;

final class VoidCallback implements rx.b.b_2 {
    private final LoadActivity activity;

    private VoidCallback(LoadActivity activity) {
        this.activity = activity;
    }

    public static rx.b.b_2 create(LoadActivity activity) {
        return new VoidCallback(activity);
    }

    @Override
    public void call(Object o) {
        activity.onJumpClick((Void) o);
    }
}

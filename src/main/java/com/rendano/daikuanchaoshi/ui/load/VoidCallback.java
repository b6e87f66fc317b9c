package com.rendano.daikuanchaoshi.ui.load;

final class VoidCallback implements rx.functions.Action1 {
    private final LoadActivity activity;

    private VoidCallback(LoadActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LoadActivity activity) {
        return new VoidCallback(activity);
    }

    @Override
    public void call(Object o) {
        activity.onJumpClick((Void) o);
    }
}

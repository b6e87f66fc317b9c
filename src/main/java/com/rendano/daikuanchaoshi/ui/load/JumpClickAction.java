/*
 * Rx callback that passes each click event, a Void item, to onJumpClick on the LoadActivity given
 * to create.
 */
package com.rendano.daikuanchaoshi.ui.load;

final class JumpClickAction implements rx.functions.Action1 {
    private final LoadActivity activity;

    private JumpClickAction(LoadActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LoadActivity activity) {
        return new JumpClickAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onJumpClick((Void) o);
    }
}

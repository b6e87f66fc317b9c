package com.rendano.daikuanchaoshi.ui.load;

import rx.functions.Action1;

/**
 * Rx callback that hands each emitted value to the activity's prompt checked state; any value that is
 * not a String fails the cast.
 */
final class PromptCheckedAction implements Action1 {
    private final LoadActivity activity;

    private PromptCheckedAction(LoadActivity loadActivity) {
        this.activity = loadActivity;
    }

    public static Action1 create(LoadActivity activity) {
        return new PromptCheckedAction(activity);
    }

    @Override
    public void call(Object obj) {
        // A null emission passes the cast and reaches markPromptChecked as null.
        this.activity.markPromptChecked((String) obj);
    }
}

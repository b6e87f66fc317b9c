package com.rendano.daikuanchaoshi.ui.load;

import rx.functions.Action1;

/**
 * Rx callback that hands each emitted value to the activity's prompt dismissal; any value that is
 * not a String fails the cast.
 */
final class ActivityStringConsumer implements Action1 {
    private final LoadActivity activity;

    private ActivityStringConsumer(LoadActivity loadActivity) {
        this.activity = loadActivity;
    }

    public static Action1 create(LoadActivity activity) {
        return new ActivityStringConsumer(activity);
    }

    @Override
    public void call(Object obj) {
        this.activity.dismissPromptDialog((String) obj);
    }
}

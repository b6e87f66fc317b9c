package com.rendano.daikuanchaoshi.ui.more.feedback;

import rx.b.b_2;

/**
 * Passes throttled button clicks on to the activity.
 */
final class FeedbackClickAction implements b_2 {

    private final FeedbackActivity activity;

    private FeedbackClickAction(FeedbackActivity activity) {
        this.activity = activity;
    }

    public static b_2 create(FeedbackActivity activity) {
        return new FeedbackClickAction(activity);
    }

    @Override
    public void call(Object label) {
        activity.onSubmit((Void)label);
    }
}

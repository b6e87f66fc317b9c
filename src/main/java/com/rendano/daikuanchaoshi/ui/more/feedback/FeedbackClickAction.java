/*
 * Adapts RxView click emissions to FeedbackActivity.onSubmit. It keeps a reference to the activity
 * and casts each raw item to Void before forwarding it.
 */
package com.rendano.daikuanchaoshi.ui.more.feedback;

import rx.functions.Action1;

final class FeedbackClickAction implements Action1 {

    private final FeedbackActivity activity;

    private FeedbackClickAction(FeedbackActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(FeedbackActivity activity) {
        return new FeedbackClickAction(activity);
    }

    @Override
    public void call(Object click) {
        activity.onSubmit((Void)click);
    }
}

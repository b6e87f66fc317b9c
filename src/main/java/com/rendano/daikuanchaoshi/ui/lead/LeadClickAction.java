/*
 * Adapts the button click stream to the activity: each emitted item is cast to Void and passed to
 * onNextClicked.
 */
package com.rendano.daikuanchaoshi.ui.lead;

final class LeadClickAction implements rx.functions.Action1 {
    private final LeadActivity activity;

    private LeadClickAction(LeadActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 of(LeadActivity activity) {
        return new LeadClickAction(activity);
    }

    @Override public void call(Object p0) {
        activity.onNextClicked((Void) p0);
    }
}

package com.rendano.daikuanchaoshi.ui.lead;

final class LeadClickAction implements rx.b.b_2 {
    private final LeadActivity activity;

    private LeadClickAction(LeadActivity activity) {
        this.activity = activity;
    }

    public static rx.b.b_2 of(LeadActivity activity) {
        return new LeadClickAction(activity);
    }

    @Override public void call(Object p0) {
        activity.onNextClicked((Void) p0);
    }
}

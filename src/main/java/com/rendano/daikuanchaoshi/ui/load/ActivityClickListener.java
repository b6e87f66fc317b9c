package com.rendano.daikuanchaoshi.ui.load;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
    private final LoadActivity activity;

    private ActivityClickListener(LoadActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LoadActivity activity) {
        return new ActivityClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onPermissionSettingsClick(v);
    }
}

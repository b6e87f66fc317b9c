/*
 * Click listener that passes the tapped View to onPermissionSettingsClick on the LoadActivity
 * given to create. It holds no other state.
 */
package com.rendano.daikuanchaoshi.ui.load;

import android.view.View;

final class PermissionSettingsClickListener implements View.OnClickListener {
    private final LoadActivity activity;

    private PermissionSettingsClickListener(LoadActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LoadActivity activity) {
        return new PermissionSettingsClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onPermissionSettingsClick(v);
    }
}

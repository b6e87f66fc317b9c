package com.rendano.daikuanchaoshi.ui.load;

import android.view.View;

import com.rendano.daikuanchaoshi.dialog2.VersionDialog;

/**
 * Click handler bound to one activity and one dialog, so the cancel callback knows which dialog
 * was tapped; the tapped view is passed through as well.
 */
final class ActivityClickListener2 implements View.OnClickListener {
    private final LoadActivity activity;
    private final VersionDialog item;

    private ActivityClickListener2(LoadActivity loadActivity, VersionDialog versionDialog) {
        this.activity = loadActivity;
        this.item = versionDialog;
    }

    public static View.OnClickListener create(LoadActivity activity, VersionDialog item) {
        return new ActivityClickListener2(activity, item);
    }

    @Override
    public void onClick(View view) {
        this.activity.onUpdateCancelClick(this.item, view);
    }
}

package com.rendano.daikuanchaoshi.ui.load;

import android.view.View;

import com.rendano.daikuanchaoshi.dialog2.VersionDialog;

/**
 * Click handler bound to one activity and one dialog, so the cancel callback knows which dialog
 * was tapped; the tapped view is passed through as well.
 */
final class UpdateCancelClickListener implements View.OnClickListener {
    private final LoadActivity activity;
    private final VersionDialog dialog;

    private UpdateCancelClickListener(LoadActivity loadActivity, VersionDialog versionDialog) {
        this.activity = loadActivity;
        this.dialog = versionDialog;
    }

    /**
     * Make one listener per dialog. A listener reused for a second dialog would still report the
     * first.
     */
    public static View.OnClickListener create(LoadActivity activity, VersionDialog dialog) {
        return new UpdateCancelClickListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        // Both the dialog fixed at creation and the tapped view go to the activity, which decides
        // what cancel does.
        this.activity.onUpdateCancelClick(this.dialog, view);
    }
}

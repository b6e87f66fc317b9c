/*
 * Click listener for the update dialog. A tap passes the Apk and VersionDialog captured in create,
 * plus the tapped View, to LoadActivity.onUpdateConfirmClick, so the button acts on the release
 * and dialog it was built with.
 */
package com.rendano.daikuanchaoshi.ui.load;

import android.view.View;

import com.rendano.daikuanchaoshi.bean.Apk;
import com.rendano.daikuanchaoshi.dialog2.VersionDialog;

final class ApkUpdateClickListener implements View.OnClickListener {
    private final LoadActivity activity;
    private final Apk apk;
    private final VersionDialog dialog;

    private ApkUpdateClickListener(LoadActivity activity, Apk apk, VersionDialog dialog) {
        this.activity = activity;
        this.apk = apk;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(LoadActivity activity, Apk apk, VersionDialog dialog) {
        return new ApkUpdateClickListener(activity, apk, dialog);
    }

    @Override
    public void onClick(View v) {
        activity.onUpdateConfirmClick(apk, dialog, v);
    }
}

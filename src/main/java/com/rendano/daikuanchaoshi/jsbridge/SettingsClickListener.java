/*
 * Listener for the location permission dialog's right button: it dismisses the dialog, then calls
 * AppSettingsUtil with the stored activity and this app's package name. The activity is the one
 * that was on top when the dialog was built, not whichever is on top at click time.
 */
package com.rendano.daikuanchaoshi.jsbridge;

import android.app.Activity;
import android.view.View;

import com.rendano.daikuanchaoshi.dialog.ToastDialog;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.AppSettingsUtil;

final class SettingsClickListener implements View.OnClickListener {
    private final ToastDialog dialog;
    private final Activity activity;

    private SettingsClickListener(ToastDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    public static View.OnClickListener create(ToastDialog dialog, Activity activity) {
        return new SettingsClickListener(dialog, activity);
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
        AppSettingsUtil.openAppSettings(activity, AppContext.getContext().getPackageName(), 0);
    }
}

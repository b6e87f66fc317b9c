package com.rendano.daikuanchaoshi.ui.more.problem;

import android.view.View;

import com.rendano.daikuanchaoshi.dialog.DeviceActions;
import com.rendano.daikuanchaoshi.dialog.ToastDialog;

/**
 * Keeps the dialog so that each click can close it. Each create call makes a new instance.
 */
final class PhoneCallClickListener implements View.OnClickListener {

    private final ToastDialog target;

    private PhoneCallClickListener(ToastDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The call starts before the dialog closes. If callService throws, the dialog stays open.
        DeviceActions.callService();
        target.dismissDialog();
    }

    public static View.OnClickListener create(ToastDialog target) {
        return new PhoneCallClickListener(target);
    }
}

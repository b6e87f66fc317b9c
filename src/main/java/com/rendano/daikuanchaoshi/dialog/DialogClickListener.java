/*
 * Click listener that passes its dialog, action names and click value back to
 * ToastDialog.handleClick, so both dialog buttons share one listener class.
 */
package com.rendano.daikuanchaoshi.dialog;

import android.view.View;

import java.util.List;

final class DialogClickListener implements View.OnClickListener {
    private final ToastDialog dialog;
    private final List actions;
    private final String clickValue;

    private DialogClickListener(ToastDialog dialog, List actions, String clickValue) {
        this.dialog = dialog;
        this.actions = actions;
        this.clickValue = clickValue;
    }

    /**
     * The action list is stored as given and is read again on each click.
     */
    public static View.OnClickListener create(ToastDialog dialog, List actions, String clickValue) {
        return new DialogClickListener(dialog, actions, clickValue);
    }

    @Override
    public void onClick(View view) {
        dialog.handleClick(actions, clickValue, view);
    }
}

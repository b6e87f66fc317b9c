/*
 * Closes a ToastDialog when a view is clicked; the dialog is fixed at creation and the clicked
 * view is ignored.
 */
package com.rendano.daikuanchaoshi.ui.web;

import android.view.View;

import com.rendano.daikuanchaoshi.dialog.ToastDialog;

final class ButtonClickListener implements View.OnClickListener {
    private final ToastDialog dialog;

    private ButtonClickListener(ToastDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(ToastDialog dialog) {
        return new ButtonClickListener(dialog);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The same dialog instance is dismissed on every click.
        this.dialog.dismissDialog();
    }
}

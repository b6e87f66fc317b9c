package com.rendano.daikuanchaoshi.ui.web;

import android.view.View;

import com.rendano.daikuanchaoshi.dialog.ToastDialog;

/**
 * Click handler that holds only the toast dialog, so the action needs no presenter.
 */
final class ButtonClickListener implements View.OnClickListener {
    private final ToastDialog tag;

    private ButtonClickListener(ToastDialog tag) {
        this.tag = tag;
    }

    public static View.OnClickListener create(ToastDialog tag) {
        return new ButtonClickListener(tag);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The dialog and the clicked view go to a static presenter method.
        this.tag.dismissDialog();
    }
}

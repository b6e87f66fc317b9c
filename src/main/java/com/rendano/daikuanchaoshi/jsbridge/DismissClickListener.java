/*
 * Button listener that only dismisses the given ToastDialog. JsActionHandler uses it for the
 * location dialog's left button.
 */
package com.rendano.daikuanchaoshi.jsbridge;

import android.view.View;

import com.rendano.daikuanchaoshi.dialog.ToastDialog;

final class DismissClickListener implements View.OnClickListener {
    private final ToastDialog dialog;

    private DismissClickListener(ToastDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(ToastDialog dialog) {
        return new DismissClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
    }
}

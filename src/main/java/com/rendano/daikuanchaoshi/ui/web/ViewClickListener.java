/*
 * Dismisses a VersionDialog when a view is clicked; the dialog is fixed at creation and the
 * clicked view itself is ignored.
 */
package com.rendano.daikuanchaoshi.ui.web;

import android.view.View;

import com.rendano.daikuanchaoshi.dialog2.VersionDialog;

final class ViewClickListener implements View.OnClickListener {
    private final VersionDialog option;

    private ViewClickListener(VersionDialog option) {
        this.option = option;
    }

    public static View.OnClickListener create(VersionDialog option) {
        return new ViewClickListener(option);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The same dialog instance is dismissed on each click.
        this.option.dismissDialog();
    }
}

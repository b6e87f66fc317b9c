/*
 * Turns a view click into a call to the presenter's downloadApk, passing the Apk and VersionDialog
 * captured at creation so the click needs no outer state.
 */
package com.rendano.daikuanchaoshi.ui.web;

import android.view.View;

import com.rendano.daikuanchaoshi.bean.Apk;
import com.rendano.daikuanchaoshi.dialog2.VersionDialog;

final class ApkClickListener implements View.OnClickListener {
    private final WebPresenter presenter;
    private final Apk apk;
    private final VersionDialog option;

    private ApkClickListener(WebPresenter presenter, Apk apk, VersionDialog option) {
        this.presenter = presenter;
        this.apk = apk;
        this.option = option;
    }

    public static View.OnClickListener create(WebPresenter presenter, Apk apk, VersionDialog option) {
        return new ApkClickListener(presenter, apk, option);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The clicked view is passed on as well, so the presenter gets the exact view that fired.
        this.presenter.downloadApk(this.apk, this.option, view);
    }
}

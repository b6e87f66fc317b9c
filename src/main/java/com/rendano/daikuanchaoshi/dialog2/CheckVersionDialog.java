/*
 * Shows a fixed-size, centered dialog with an animated "checking" image and text, then swaps to a
 * static "checked" image and text when the caller calls showChecked. The BaseDialog hooks split
 * the work: initWindow sizes the window, initViews binds the four views by id from
 * dialog_checkversion, and initData blocks cancelling and starts the animation. initData and
 * showChecked both read checkingImage, so they rely on initViews having bound it first.
 */
package com.rendano.daikuanchaoshi.dialog2;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.base.BaseDialog;

public class CheckVersionDialog extends BaseDialog {

    ImageView checkingImage;
    ImageView checkedImage;
    TextView checkingText;
    TextView checkedText;
    Context context;
    
    public CheckVersionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(getGravity());
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Fixed size in autolayout units: width scaled by getPercentWidthSizeBigger(606) and height by getPercentHeightSize(354), so the
        // dialog keeps its proportions across screen densities.
        wl.width = com.zhy.autolayout.utils.AutoUtils.getPercentWidthSizeBigger(606);
        wl.height = com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(354);
        window.setAttributes(wl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_checkversion;
    }

    @Override
    protected void initViews() {
        checkedText = (TextView) findViewById(R.id.id_checkversion_status_checked);
        checkingText = (TextView) findViewById(R.id.id_checkversion_status_checking);
        checkingImage = (ImageView) findViewById(R.id.id_checkversion_checking);
        checkedImage = (ImageView) findViewById(R.id.id_checkversion_checked);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
        // Neither the back key nor an outside tap closes the dialog, so only a dismiss from the
        // caller ends it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The cast requires the checking view's image in dialog_checkversion to be an
        // AnimationDrawable; any other drawable throws a ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) checkingImage.getDrawable();
        animationDrawable.start();
    }

    public void showChecked() {
        checkingText.setVisibility(View.GONE);
        // Fetches the same AnimationDrawable that initData started and stops it before the
        // checking views are hidden and the checked views shown.
        AnimationDrawable animationDrawable = (AnimationDrawable) checkingImage.getDrawable();
        animationDrawable.stop();
        checkingImage.setVisibility(View.GONE);
        checkedText.setVisibility(View.VISIBLE);
        checkedImage.setVisibility(View.VISIBLE);
    }
}

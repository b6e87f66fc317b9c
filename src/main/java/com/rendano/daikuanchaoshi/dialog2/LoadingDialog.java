/*
 * Shows a centered, non-cancelable loading indicator in one of two styles chosen at construction
 * by fullScreen. One style fills the screen with a white background, visible text and a dark
 * animation image; the other is a small, square, translucent dark panel with a light animation
 * image. initWindow picks the size and initData picks the background, alpha and image. The
 * animation runs only once the caller calls startAnimation.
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

public class LoadingDialog extends BaseDialog {

    private ImageView loadingImage;
    private TextView loadingText;
    /**
     * Set only in the constructor; initWindow and initData both branch on it to pick size and
     * styling.
     */
    private boolean fullScreen;

    public LoadingDialog(Context context, int themeResId, boolean fullScreen) {
        super(context, themeResId);
        this.fullScreen = fullScreen;
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(getGravity());
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams wl = window.getAttributes();
        if (fullScreen) {
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            // Both sides use getPercentWidthSizeBigger(144), so the small variant stays square.
            wl.width = com.zhy.autolayout.utils.AutoUtils.getPercentWidthSizeBigger(144);
            wl.height = com.zhy.autolayout.utils.AutoUtils.getPercentWidthSizeBigger(144);
        }
        window.setAttributes(wl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void initViews() {
        loadingImage = (ImageView) findViewById(R.id.id_loadingDialog_loadingImg);
        loadingText = (TextView) findViewById(R.id.id_loadingDialog_loadingText);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }



    @Override
    protected void initData() {
        setCancelable(false);
        if (fullScreen) {
            loadingText.setVisibility(View.VISIBLE);
            loadingImage.setImageResource(R.drawable.img_loading_black);
            rootView.setBackgroundResource(R.color.color_ffffff);
        }else {
            rootView.setBackgroundResource(R.drawable.draw_000000_radius);
            // Alpha on the root view applies to its children as well, so the image and any text
            // fade along with the dark background.
            rootView.setAlpha(0.5f);
            loadingImage.setImageResource(R.drawable.img_loading_white);
        }
    }

    public void startAnimation() {
        // The cast assumes the drawable set in initData is an AnimationDrawable, so call this
        // after initData has run; before initViews, loadingImage is null.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        animationDrawable.start();
    }
}

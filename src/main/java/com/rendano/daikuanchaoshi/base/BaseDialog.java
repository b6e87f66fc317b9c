package com.rendano.daikuanchaoshi.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog whose views are built when it is first shown, so a caller can fill them right after
 * {@link #showDialog()} (or {@link #show()}).
 */
public abstract class BaseDialog extends Dialog {

    protected View rootView;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    public abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * Override this to anchor the dialog elsewhere, for example at the bottom edge.
     */
    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(getGravity());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent, so its root layout params are dropped. initWindow
        // then sizes the window to wrap content.
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(rootView);
        // This runs after setContentView so the size and gravity apply to the window that now
        // holds the content.
        initWindow();
        initViews();
        initData();
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        // It does nothing when the dialog is not showing, so repeated calls are ignored.
        if (isShowing()) {
            dismiss();
        }
    }
}

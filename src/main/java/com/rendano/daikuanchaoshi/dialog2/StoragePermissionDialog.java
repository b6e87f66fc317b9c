/*
 * Asks the user to enable storage permission in system settings, naming the app twice in the
 * message. Cancel is wired to dismissDialog in initViews, while the confirm action comes from the
 * caller through setSureListener. Neither the back key nor an outside tap closes the dialog.
 */
package com.rendano.daikuanchaoshi.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.base.BaseDialog;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.AppInfoUtils;

public class StoragePermissionDialog extends BaseDialog {

    private TextView cancelText;
    private TextView sureText;
    private TextView contentText;

    public StoragePermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(getGravity());
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width and height both scale with getPercentWidthSizeBigger, so the 740 by 430 ratio
        // holds whatever the screen height.
        wl.width = com.zhy.autolayout.utils.AutoUtils.getPercentWidthSizeBigger(740);
        wl.height = com.zhy.autolayout.utils.AutoUtils.getPercentWidthSizeBigger(430);
        window.setAttributes(wl);
    }

    public void setSureListener(View.OnClickListener listener) {
        // sureText is bound in initViews, so this must be called after that; nothing in this class
        // dismisses the dialog on confirm.
        sureText.setOnClickListener(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_storage_permission;
    }

    @Override
    protected void initViews() {
        cancelText = (TextView) findViewById(R.id.id_dialog_cancal);
        cancelText.setOnClickListener(v -> dismissDialog());
        sureText = (TextView) findViewById(R.id.id_dialog_sure);
        contentText = (TextView) findViewById(R.id.id_dialog_content);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }



    @Override
    protected void initData() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The app name from AppInfoUtils fills both %s slots in the message.
        String appName = AppInfoUtils.getAppName(AppContext.getContext());
        contentText.setText(String.format("在设置-应用-%s-权限中开启存储空间权限，以正常使用%s功能", appName, appName));
    }
}

/*
 * Presents an update prompt with the new version, package size and change list from an Apk bean,
 * plus download and cancel actions supplied by the caller. bindApk fills the text. When the
 * installed version code is below the bean's minimum compatible version, it also disables cancel
 * and turns the back key into an app exit. The dialog is centered and non-cancelable, with a
 * scaled width and wrapped height. The setter and bind methods use views bound in initViews, so
 * they must come after it.
 */
package com.rendano.daikuanchaoshi.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.base.BaseDialog;
import com.rendano.daikuanchaoshi.bean.Apk;
import com.rendano.daikuanchaoshi.util.activity.ActivityStack;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.AppInfoUtils;

import java.util.List;

public class VersionDialog extends BaseDialog {

    private TextView versionText;
    private TextView sizeText;
    private TextView explainText;
    private Button downloadButton;
    private Button cancelButton;

    public VersionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(getGravity());
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Only the width is set; the height stays at the WRAP_CONTENT set above, so the change
        // list decides how tall the dialog is.
        wl.width = com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(820);
        window.setAttributes(wl);
    }

    public void setDownloadListener(View.OnClickListener listener) {
        downloadButton.setOnClickListener(listener);
    }

    /**
     * 绑定版本更新的数据
     * @param apk
     */
    public void bindApk(Apk apk) {
        versionText.setText("版本： " + apk.apk_o_version);
        sizeText.setText("大小： " + apk.package_size);
        StringBuilder str = new StringBuilder();
        List<String> update_content = apk.update_content;
        // Each entry is followed by "\n", so the text ends with a trailing newline; an empty list
        // gives an empty string.
        for (int i = 0, len = update_content.size(); i < len; i++) {
            str.append(update_content.get(i)).append("\n");
        }
        explainText.setText(str.toString());
        int versionCode = AppInfoUtils.getVersionCode(AppContext.getContext());
        int minCompatibleVersion = apk.min_compatible_version;
        //当前版本号 < 最小版本号，强制更新
        if (versionCode < minCompatibleVersion) {
            cancelButton.setFocusable(false);
            cancelButton.setEnabled(false);
            blockBackKey();
        }
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_version;
    }

    @Override
    protected void initViews() {
        versionText = (TextView) findViewById(R.id.id_versionDialog_version);
        sizeText = (TextView) findViewById(R.id.id_versionDialog_size);
        explainText = (TextView) findViewById(R.id.id_versionDialog_explain);
        downloadButton = (Button) findViewById(R.id.id_versionDialog_download);
        cancelButton = (Button) findViewById(R.id.id_versionDialog_cancel);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }



    @Override
    protected void initData() {
        setCancelable(false);
    }

    /**
     * 按返回键时退出应用
     */
    public void blockBackKey() {
        setOnKeyListener((dialog, keyCode, event) -> {
            // Only the first back event of a press exits; key repeats are ignored. Returning false
            // leaves the event unconsumed, but setCancelable(false) keeps the dialog from closing
            // on back.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                ActivityStack.getInstance().exitApp();
            }
            return false;
        });
    }
}

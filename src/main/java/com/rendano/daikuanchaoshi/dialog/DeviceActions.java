/*
 * Static helpers that carry out device-level button actions: start another app's launcher
 * activity, put text on the clipboard, and open the dialer. Launching and dialing start activities
 * from whatever ActivityStack reports as the top activity. The clipboard uses the application
 * context from AppContext.
 */
package com.rendano.daikuanchaoshi.dialog;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rendano.daikuanchaoshi.util.activity.ActivityStack;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.ToastUtils;

public class DeviceActions {
    /**
     * Any exception thrown while building or starting the explicit launcher intent, such as when
     * the target package is not installed, is caught and shown as a toast instead.
     */
    public static void launchWeChat() {
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets the target app open in its own task rather than on top of this app's
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            ActivityStack.getInstance().getTopActivity().startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("客官，你还没有安装微信哦");
        }
    }

    public static void copyToClipboard(String content) {
        ClipboardManager cmb = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // If the clipboard service comes back null, the text is not copied and no error is
        // reported.
        if (cmb != null) {
            cmb.setText(content);
        }
    }

    public static void copyWeChatId() {
        copyToClipboard("demo_service");
    }

    /**
     * ACTION_DIAL only fills the dialer with "tel:" plus the number, so the user still has to
     * confirm the call.
     */
    public static void dial(String phoneNumber) {
        Uri uri = Uri.parse("tel:" + phoneNumber);
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        ActivityStack.getInstance().getTopActivity().startActivity(it);
    }

    public static void callService() {
        dial("400-000-0000");
    }
}

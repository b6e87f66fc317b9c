/*
 * Stateless click listener that first copies the WeChat ID and then launches WeChat through
 * DeviceActions; getInstance always returns the same eagerly created instance.
 */
package com.rendano.daikuanchaoshi.ui.more.problem;

import android.view.View;

import com.rendano.daikuanchaoshi.dialog.DeviceActions;

final class WeChatOpenClickListener implements View.OnClickListener {
    private static final WeChatOpenClickListener INSTANCE = new WeChatOpenClickListener();

    private WeChatOpenClickListener() {
    }

    @Override
    public void onClick(View view) {
        DeviceActions.copyWeChatId();
        DeviceActions.launchWeChat();
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }
}

package com.rendano.daikuanchaoshi.ui.more.problem;

import android.view.View;

import com.rendano.daikuanchaoshi.dialog.DeviceActions;

/**
 * Holds no state, so one shared instance serves every view.
 */
final class ProblemRetryClickListener implements View.OnClickListener {
    private static final ProblemRetryClickListener INSTANCE = new ProblemRetryClickListener();

    private ProblemRetryClickListener() {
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

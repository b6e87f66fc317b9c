/*
 * Shows a screen with a title bar and a logout button, reached through ARouter under the path in
 * its Route annotation. A logout click clears login preferences, flags the home page for refresh,
 * sets a banner preference and then closes activities through ActivityStack.
 */
package com.rendano.daikuanchaoshi.ui.user.safe;

import android.app.Activity;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.base.BaseActivity;
import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.util.activity.ActivityStack;
import com.rendano.daikuanchaoshi.widget.group.TitleView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 文件描述：显示"安全中心"的Activity
 */
@Route(path = "/com/ActivityUserSafe")
public class SafeActivity extends BaseActivity {
    @BindView(R.id.id_safeActivity_title)
    TitleView title;
    @BindView(R.id.id_safeActivity_exit_login)
    Button exitLogin;

    @Override
    protected Activity getActivity() {
        return SafeActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe;
    }

    @Override
    protected void initView() {
        title.setOnTitleClickListener(this);
        setupExitClick();
    }

    private void setupExitClick() {
        // 点击退出登录，1秒内只响应一次
        RxView.clicks(exitLogin).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                // The order matters: stored "LOGIN" preferences are cleared first, then the
                // home-refresh flag and the "MOBILE_BANNER" value are written, and only then are
                // activities finished, so the stored changes are in place before any screen
                // closes.
                PrefsStore.clearPrefs(new String[]{"LOGIN"});
                //需要刷新"主页"
                AppSettings.setNeedRefreshHomePage(true);

                PrefsStore.putMobile("MOBILE_BANNER", true);

                ActivityStack.getInstance().finishNonMainWeb();

            }
        });
    }

    public void onTitleLeftClick() {

    }

    public void onTitleRightClick() {

    }

    @Override
    public void showToast(String message) {

    }
}

/*
 * Hosts the app's main page in a web view and bridges it to native lifecycle and connectivity
 * events. initView registers a connectivity receiver, lets the presenter install its script
 * interface, then loads the home URL and starts the location service. The presenter reports script
 * handler names and ready flags through the WebPageView callbacks, and onPause and onResume call
 * those handlers through evalJs. Each new page start disarms the handlers. Back shows an exit
 * dialog instead of closing, and onDestroy releases the web view, service and receiver.
 */
package com.rendano.daikuanchaoshi.ui.web.main;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.base.BaseImmersiveActivity;
import com.rendano.daikuanchaoshi.download.NetworkChangeReceiver;
import com.rendano.daikuanchaoshi.response.JsonResponse;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.service.LocationService;
import com.rendano.daikuanchaoshi.ui.web.WebContract;
import com.rendano.daikuanchaoshi.ui.web.WebPresenter;
import com.rendano.daikuanchaoshi.ui.web.external.ExternalWebActivity;
import com.rendano.daikuanchaoshi.util.activity.ActivityStack;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.AppInfoUtils;
import com.rendano.daikuanchaoshi.util.common.NetworkUtils;
import com.rendano.daikuanchaoshi.util.common.PageStatUtils;
import com.rendano.daikuanchaoshi.util.common.TimerUtils;
import com.rendano.daikuanchaoshi.util.event.SubscriptionManager;
import com.rendano.daikuanchaoshi.dialog.ToastDialog;
import com.rendano.daikuanchaoshi.widget.custom.OrdinaryWebView;
import com.tencent.smtt.sdk.WebView;

import rx.functions.Action1;

@Route(path = "/com/ActivityWebMain")
public class MainWebActivity extends BaseImmersiveActivity<WebPresenter> implements WebContract.WebPageView {

    /**
     * Assigned by MainWebActivity_ViewBinding; its unbind sets it back to null.
     */
    @BindView(R.id.id_webActivity_webView)
    OrdinaryWebView mWebView;

    /**
     * Name of the page's script function to call in onPause. It is called only while pauseReady is
     * true; setPaused sets that flag and every page start clears it. resumeHandler and resumeReady
     * work the same way for onResume.
     */
    private String pauseHandler;
    private boolean pauseReady;
    private String resumeHandler;
    private boolean resumeReady;
    private String homeUrl;
    /**
     * True from a detected outage until the first broadcast that finds the network back, so the
     * recovery call fires once per outage rather than on every connectivity broadcast.
     */
    private boolean networkLost;
    private NetworkChangeReceiver networkReceiver;
    private ToastDialog confirmDialog;

    /**
     * Reports the page to PageStatUtils by its simple class name; initWebView passes true and
     * showLoading passes false.
     */
    private void trackPage(boolean isStart) {
        PageStatUtils.showDialog(getActivity(), getClass().getSimpleName(), isStart);
    }

    private void initNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver();
        networkReceiver.setListener(new NetworkChangeReceiver.NetworkListener() {
            @Override
            public void onNetworkChanged(NetworkUtils.NetworkState state) {
                //网络恢复时通知页面
                if (NetworkUtils.isNetworkAvailable()) {
                    // Example: going offline sets networkLost. The next broadcast with a network
                    // clears it and loads javascript:window.H5SDK.eval('networkRecovery',{}).
                    // Later broadcasts while online do nothing.
                    if (networkLost) {
                        networkLost = false;
                        evalJs("H5SDK.eval", "'networkRecovery',{}");
                    }
                } else networkLost = true;
            }

            @Override
            public void onNetworkUnavailable() {
                networkLost = true;
            }
        });
        // Registered for connectivity change broadcasts here and unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }


    private void initWebView() {
        mWebView.setOrdinaryPageStartedListener(new OrdinaryWebView.PageStartedListener() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                MainWebActivity.this.onPageStarted(view, url, favicon);
            }
        });
        trackPage(true);

        //计时结束后隐藏加载框
        TimerUtils.interval(2).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // Each emission of TimerUtils.interval(2) ends up in hideLoading.
                onTimerTick(aLong);
            }
        });
    }

    private void startLocationService() {
        Intent intent = new Intent(AppContext.getContext(), LocationService.class);
        startService(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {

        // Starting offline counts as an outage, so the first online broadcast also sends the
        // recovery event.
        if (!NetworkUtils.isNetworkAvailable()) {
            networkLost = true;
        }
        initNetworkReceiver();
        initWebView();
        confirmDialog = new ToastDialog(getActivity(), R.style.dialog);
        // The script interface is added before finishPage below loads the home URL, so it is
        // present for the first load.
        presenter.addJsInterface(mWebView);
        homeUrl = ActivityStack.getInstance().resolveUrl("");
        finishPage();
        startLocationService();
        //拦截长按事件
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the web view's own long-press
                // handling is skipped.
                return true;
            }
        });
        //缓存未更新成功时刷新资源
        boolean isCacheUp = PrefsStore.getBoolean("CACHE", "CACHE_UPDATE_SUCCESS");
        if (!isCacheUp) {
            presenter.checkVersion(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1112 is handled. The event is posted when the first permission was
        // granted; a denial or an empty result, as from a cancelled request, posts nothing.
        switch (requestCode) {
            case 1112: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new SubscriptionManager().post("result", 1112);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The external page opened from this page (request 10010) returns its "callback" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 10010) {
            // The returned name still has to pass isCallbackName in evalJs, otherwise nothing
            // runs; JsonResponse.emptyResponse() is inserted as the argument.
            evalJs(data.getStringExtra("callback"), JsonResponse.emptyResponse());
        }
    }

    @Override
    public void showLoading() {
        trackPage(false);
    }

    @Override
    public void hideLoading() {
        // Keyed by the same simple class name that trackPage passes.
        PageStatUtils.dismissDialog(getClass().getSimpleName());
    }

    /**
     * The presenter sets the handler name here and arms it separately through setPaused.
     */
    @Override
    public void notifyPaused(String handler) {
        pauseHandler = handler;
    }

    @Override
    public void setPaused(boolean paused) {
        pauseReady = paused;
    }

    @Override
    public void notifyActivated(String handler) {
        resumeHandler = handler;
    }

    @Override
    public void setActivated(boolean activated) {
        resumeReady = activated;
    }

    /**
     * Builds "javascript:window.fn(json)"; json is inserted as raw script, e.g. evalJs("a.b",
     * "{}") loads "javascript:window.a.b({})". As in the other pages, only a dotted name like
     * "a.b_c" is accepted as fn.
     */
    @Override
    public void evalJs(String fn, String json) {
        if (!ExternalWebActivity.isCallbackName(fn))
            return;
        mWebView.loadUrlWithNetworkCheck("javascript:window." + fn + "(" + json + ")");
    }

    @Override
    protected void onResume() {
        // Example: with resumeHandler "app.show" armed, this loads javascript:window.app.show({}).
        // The call is made before super.onResume.
        if (resumeReady) {
            evalJs(resumeHandler, "{}");
        }
        super.onResume();
    }


    @Override
    protected void onPause() {
        // Called before super.onPause, with an empty object as the argument, and only while armed.
        if (pauseReady) {
            evalJs(pauseHandler, "{}");
        }
        super.onPause();
    }

    /**
     * Disarms both handlers on every page start but keeps their names; the new page has to arm
     * them again through setPaused and setActivated.
     */
    void onPageStarted(WebView view, String url, Bitmap favicon) {
        pauseReady = false;
        resumeReady = false;
    }

    void onTimerTick(Long aLong) {
        hideLoading();
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes this activity; leaving goes through the
        // dialog's exit button.
        showExitConfirm();
    }

    void onExitClick(View view) {
        confirmDialog.dismissDialog();
        ActivityStack.getInstance().exitApp();
    }

    void onStayClick(View view) {
        confirmDialog.dismissDialog();
    }

    public void showExitConfirm() {
        // Texts and both listeners are set again on every call, after the dialog is shown. The
        // left button exits the app and the right one only dismisses.
        confirmDialog.showDialog();
        confirmDialog.setCancelable(true);
        String appName = AppInfoUtils.getAppName(getActivity());
        confirmDialog.setCenterText(String.format("真的要退出%s吗？", appName));
        confirmDialog.setLeftButtonText("退出");
        confirmDialog.setRightButtonText("再看看");
        confirmDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onExitClick(view);
            }
        });
        confirmDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onStayClick(view);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases what initView set up: the web view, the location service it started, and the
        // receiver, which is null-checked in case it was never created.
        mWebView.destroyWebView();
        Intent intent = new Intent(AppContext.getContext(), LocationService.class);
        stopService(intent);
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void finishPage() {
        // Reloads homeUrl rather than finishing the activity; initView also uses it for the first
        // load.
        mWebView.loadUrlWithNetworkCheck(homeUrl);
    }
}

/*
 * Shows a web page whose title bar appears only when a title extra is given. A loading dialog from
 * PageStatUtils opens at start-up and is dismissed when TimerUtils emits or fails. Both the dialog
 * and its dismissal are keyed by the class's simple name. The page can register pause and resume
 * callbacks through the presenter's JS interface. A RESULT_OK result for request 10010 runs a
 * callback named by the returned intent.
 */
package com.rendano.daikuanchaoshi.ui.web.internal;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.base.BaseImmersiveActivity;
import com.rendano.daikuanchaoshi.response.JsonResponse;
import com.rendano.daikuanchaoshi.ui.web.WebContract;
import com.rendano.daikuanchaoshi.ui.web.WebPresenter;
import com.rendano.daikuanchaoshi.util.activity.ActivityStack;
import com.rendano.daikuanchaoshi.util.common.PageStatUtils;
import com.rendano.daikuanchaoshi.util.common.TimerUtils;
import com.rendano.daikuanchaoshi.util.event.SubscriptionManager;
import com.rendano.daikuanchaoshi.widget.custom.OrdinaryWebView;
import com.rendano.daikuanchaoshi.widget.group.TitleView;
import com.tencent.smtt.sdk.WebView;

import java.util.concurrent.TimeUnit;

@Route(path = "/com/ActivityWebInternal")
public class InternalWebActivity extends BaseImmersiveActivity<WebPresenter> implements WebContract.WebPageView {

    @BindView(R.id.id_webActivity_webView)
    OrdinaryWebView mWebView;
    @BindView(R.id.id_webActivity_title)
    TitleView mTitleView;
    @BindView(R.id.id_webActivity_boundaryX)
    View boundaryX;

    private String url;
    private String pauseCallback, resumeCallback;
    private boolean pauseCallbackEnabled, resumeCallbackEnabled;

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
        // startLoadTimeout runs first, so the loading dialog is already up before the page load
        // begins.
        startLoadTimeout();

        presenter.addJsInterface(mWebView);
        String originUrl = getIntent().getStringExtra("url");

        initTitleBar();
        // Resolved only after the title bar is set up and loaded at once by finishPage; the
        // page-start listener is attached after this load has been started.
        url = ActivityStack.getInstance().resolveUrl(originUrl);
        finishPage();

        mWebView.setOrdinaryPageStartedListener(this::handlePageStarted);
        // Returning true consumes long presses so the WebView's default handling never runs.
        mWebView.setOnLongClickListener(view -> true);
    }

    private void initTitleBar() {
        String title = getIntent().getStringExtra("title");
        // Without a title extra, the title bar and boundaryX are left as the layout sets them and
        // no back handling is wired.
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setVisibility(View.VISIBLE);
            boundaryX.setVisibility(View.VISIBLE);
            mTitleView.setBackViewVisibility(View.VISIBLE);
            mTitleView.applyBackIcon();
            mTitleView.setTitle(title);
            mTitleView.setOnTitleClickListener(new TitleView.TitleClickListener() {
                @Override
                public void onBackClick() {
                    onBackPressed();
                }

                @Override
                public void onShareClick() {

                }

                @Override
                public void onRightClick() {

                }
            });
        }
    }

    private void trackLoadState(boolean started) {

        // hideLoading dismisses by the same getClass().getSimpleName() value, so both calls must
        // keep using it for the pair to match.
        PageStatUtils.showDialog(getActivity(), getClass().getSimpleName(), started);
    }

    // Shows the loading state and hides it again after one second
    private void startLoadTimeout() {
        trackLoadState(true);

        // The first emission or an error from TimerUtils.interval both end in hideLoading.
        TimerUtils.interval(1000, TimeUnit.MILLISECONDS)
                .subscribe(it -> onLoadTimeout(it), it -> onLoadError(it));
    }

    void handlePageStarted(WebView view, String url, Bitmap favicon) {
        // Each navigation clears both flags, so callbacks enabled on one page never fire for the
        // next.
        pauseCallbackEnabled = resumeCallbackEnabled = false;
    }

    /**
     * The emitted value is ignored; any emission dismisses the dialog.
     */
    void onLoadTimeout(Long obsoleted) {
        hideLoading();
    }

    void onLoadError(Throwable error) {
        hideLoading();
    }

    @Override
    public void showLoading() {
        // Passes false to showDialog, unlike the true used by startLoadTimeout.
        trackLoadState(false);
    }

    @Override
    public void hideLoading() {

        PageStatUtils.dismissDialog(getClass().getSimpleName());
    }

    @Override
    public void finishPage() {
        mWebView.loadUrlWithNetworkCheck(url);
    }

    @Override
    public void evalJs(String callback, String data) {
        if (!isCallbackName(callback))
            return;
        // Only the name is validated; data is inserted as given and must already be a JavaScript
        // expression.
        mWebView.loadUrl("javascript:window." + callback + "(" + data + ")");
    }

    /**
     * Accepts dotted identifier paths such as "app.onResume"; null or "fn()" fail and evalJs does
     * nothing.
     */
    private static boolean isCallbackName(String callback) {
        return callback != null
                && callback.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }

    @Override
    public void notifyPaused(String callback) {
        pauseCallback = callback;
    }

    @Override
    public void notifyActivated(String callback) {
        resumeCallback = callback;
    }

    @Override
    public void setPaused(boolean enabled) {
        pauseCallbackEnabled = enabled;
    }

    @Override
    public void setActivated(boolean enabled) {
        resumeCallbackEnabled = enabled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 10010 is handled: the callback name comes from the returned
        // intent's "callback" extra and receives JsonResponse.emptyResponse() as its argument.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 10010:
                        String callback = data.getStringExtra("callback");
                        evalJs(callback, JsonResponse.emptyResponse());
                        break;
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1112:
                // Only the first grant result is checked; a denied or empty result posts nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new SubscriptionManager().post("result", requestCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // The page callback is evaluated before super.onPause is called.
        if (pauseCallbackEnabled)
            evalJs(pauseCallback, "{}");
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (resumeCallbackEnabled)
            evalJs(resumeCallback, "{}");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the base class finishes destruction.
        mWebView.destroyWebView();
        super.onDestroy();
    }
}

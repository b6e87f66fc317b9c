/*
 * Shows a web page in a WebView under a fixed title bar, reports an app download through the
 * presenter, and closes itself with RESULT_OK once navigation reaches the listener address.
 * initView reads the intent extras, wires the WebView listeners and then loads the page. From then
 * on, the page-start, page-finish and title callbacks drive the loading overlay, the error page
 * and the shown title. Through the presenter's JS interface the page can register pause and resume
 * callbacks, which run from the activity's own onPause and onResume.
 */
package com.rendano.daikuanchaoshi.ui.web.external;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.base.BaseImmersiveActivity;
import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.rendano.daikuanchaoshi.dialog.DeviceActions;
import com.rendano.daikuanchaoshi.ui.web.WebContract;
import com.rendano.daikuanchaoshi.ui.web.WebPresenter;
import com.rendano.daikuanchaoshi.util.activity.ActivityStack;
import com.rendano.daikuanchaoshi.util.common.NetworkUtils;
import com.rendano.daikuanchaoshi.util.common.ToastUtils;
import com.rendano.daikuanchaoshi.util.event.SubscriptionManager;
import com.rendano.daikuanchaoshi.widget.custom.OrdinaryWebView;
import com.rendano.daikuanchaoshi.widget.custom.loading.LoadingHelper;
import com.rendano.daikuanchaoshi.widget.group.TitleView;
import com.tencent.smtt.sdk.WebView;

@Route(path = "/com/ActivityWebExternal")
public class ExternalWebActivity extends BaseImmersiveActivity<WebPresenter> implements WebContract.WebPageView {

    @BindView(R.id.id_webActivity_webView)
    OrdinaryWebView mWebView;
    @BindView(R.id.id_webActivity_title)
    TitleView mTitleView;
    @BindView(R.id.id_webActivity_boundaryX)
    View boundaryX;

    /**
     * Created in initWebView by wrapping the WebView, so it has to exist before any page load
     * reaches showLoadingView or hideLoading.
     */
    private LoadingHelper loadingHelper;

    private String url;
    private String title;
    private String appId;
    /**
     * Lowercased once in initView so handlePageStarted can test it against a lowercased page
     * address as a case-insensitive prefix.
     */
    private String listenerUrl;
    /**
     * Names of window functions the page registered; each runs only while its enabled flag below
     * is true.
     */
    private String pauseCallback, resumeCallback;
    /**
     * Set through setPaused and setActivated and cleared at every page start, so a callback
     * enabled by one page never fires for the next page.
     */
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
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    protected void initView() {
        // The loading helper and WebView listeners are set up, and the JS interface added, before
        // finishPage starts any load.
        initWebView();
        presenter.addJsInterface(mWebView);

        String originUrl = getIntent().getStringExtra("url");
        url = ActivityStack.getInstance().resolveUrl(originUrl);
        // appId is read before initTitleBar and initListeners, because both show the copy button
        // or report downloads only when it is non-empty.
        appId = getIntent().getStringExtra("appId");
        listenerUrl = getIntent().getStringExtra("listener");

        if (!TextUtils.isEmpty(listenerUrl))
            listenerUrl = listenerUrl.toLowerCase();

        initTitleBar();
        initListeners();

        // finishPage loads the resolved url; it comes last so every listener is already in place
        // for the first page start.
        finishPage();
    }

    private void initWebView() {
        loadingHelper = LoadingHelper.wrap(mWebView);
        mWebView.setOrdinaryPageStartedListener(this::handlePageStarted);
        mWebView.setOrdinaryPageFinishedListener(this::handlePageFinished);
    }

    private void initListeners() {
        // Returning true consumes every long press, so the WebView's own long-press handling never
        // runs.
        mWebView.setOnLongClickListener(view -> true);
        if (!TextUtils.isEmpty(appId)) {
            // Reports appId with flag "1" as soon as the page opens; handleDownload later reports
            // "0" for the same appId.
            presenter.uploadAppDownload(appId, "1");
            mWebView.setOnDownloadBeginListener(this::handleDownload);
        }
    }

    private void initTitleBar() {
        title = getIntent().getStringExtra("title");
        mTitleView.setVisibility(View.VISIBLE);
        boundaryX.setVisibility(View.VISIBLE);
        mTitleView.setBackViewVisibility(View.VISIBLE);
        mTitleView.applyBackIcon();
        if (!TextUtils.isEmpty(appId)) {
            mTitleView.setRightShow(true);
            mTitleView.setRightButton("复制", R.drawable.title_copy);
        }
        mTitleView.setTitleStatusVisibility(View.GONE);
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
                // Copies the stored user mobile number and confirms it in a toast that shows the
                // number.
                String number = AppSettings.getMobileUser();
                DeviceActions.copyToClipboard(number);
                ToastUtils.showNonEmptyToast(String.format("手机号%s\n已复制，可直接粘贴", number));
            }
        });
        mWebView.setOrdinaryTitleListener(this::handleTitle);
    }

    void handlePageFinished(WebView view, String url) {
        hideLoading();
    }

    void handlePageStarted(WebView view, String url, Bitmap favicon) {
        // Every navigation clears both flags, so the new page must enable its callbacks again.
        pauseCallbackEnabled = resumeCallbackEnabled = false;
        // Reaching the listener URL ends this page with RESULT_OK
        if (!TextUtils.isEmpty(listenerUrl) && url.toLowerCase().startsWith(listenerUrl, 0)) {
            // The launching intent goes back as result data, and the isFinishing check skips a
            // second finish when a later redirect starts another matching page.
            setResult(Activity.RESULT_OK, getIntent());
            if (!isFinishing())
                finish();
        } else
            showLoadingView(true);
    }

    void handleDownload(String url) {
        // The address is trimmed and lowercased first, so a link ending in " App.APK " still
        // counts, while any other download reports nothing.
        if (!TextUtils.isEmpty(url) && url.toLowerCase().trim().contains(".apk"))
            presenter.uploadAppDownload(appId, "0");
    }

    /**
     * The 404/500 test needs the code to stand alone: "Status 500" matches, but in "Item 5001" the
     * digit after it blocks the match, and (?s) lets a multi-line title match as well.
     */
    void handleTitle(String currentTitle) {

        // A title reporting a load failure switches to the error page
        if (!TextUtils.isEmpty(currentTitle)
                && (currentTitle.toLowerCase().contains("error")
                || currentTitle.contains("找不到网页")
                || currentTitle.matches("(?s).*(?<!\\d)(404|500)(?!\\d).*")
                || currentTitle.contains("网页无法打开")))
            mWebView.loadUrlWithNetworkCheck(ActivityStack.getInstance().resolveUrl("error"));
        else {
            String _title = currentTitle;

            // The intent's fixed title wins only while the network is available; otherwise the
            // page's own title, possibly null, is shown.
            if (!TextUtils.isEmpty(title) && NetworkUtils.isNetworkAvailable())
                _title = title;

            mTitleView.setTitle(_title);
        }
    }

    @Override
    public void showLoading() {
        showLoadingView(false);
    }

    private void showLoadingView(boolean willDo) {
        // Puts LoadingHelper into its loading state over the WebView; it is reached on each page
        // start that is not the listener address.
        loadingHelper.showLoading();
    }

    @Override
    public void hideLoading() {
        // Switches back only while loading is shown, so a repeated page-finished callback for the
        // same page changes nothing.
        if (loadingHelper.isLoading())
            loadingHelper.showContent();
    }

    @Override
    public void finishPage() {
        mWebView.loadUrlWithNetworkCheck(url);
    }

    @Override
    public void evalJs(String callback, String data) {
        if (!isCallbackName(callback))
            return;
        // Only the name is checked; data is spliced in as given, so callers pass a JavaScript
        // expression such as "{}".
        mWebView.loadUrl("javascript:window." + callback + "(" + data + ")");
    }

    /**
     * Accepts dotted JavaScript identifier paths: "app.onPause" and "$cb" pass, while null, "a..b"
     * or "fn()" fail and make evalJs return without running anything.
     */
    public static boolean isCallbackName(String callback) {
        return callback != null
                && callback.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }

    @Override
    public void notifyPaused(String callback) {
        // Only stores the name; setPaused decides whether onPause actually runs it.
        this.pauseCallback = callback;
    }

    @Override
    public void notifyActivated(String callback) {
        this.resumeCallback = callback;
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // As on the internal page: a granted 1112 request lets the waiting page call go on.
        if (requestCode == 1112 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only the first grant result is checked; a denied or empty result posts nothing.
            new SubscriptionManager().post("result", requestCode);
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
        // The WebView is released through its own destroyWebView before the base class finishes
        // destruction.
        mWebView.destroyWebView();
        super.onDestroy();
    }
}

/*
 * Wraps an SDK WebView in a FrameLayout and configures it with JavaScript, DOM storage, caching
 * and file access. It exposes load, back-list and cleanup calls. Its client and chrome client
 * forward page start, page finish, URL override and title events to optional single listeners held
 * in fields; each setter replaces its listener. Downloads go to an ACTION_VIEW intent, and SSL
 * errors cancel the load. pageLoaded turns true when progress reaches 100 and turns false only in
 * destroyWebView.
 */
package com.rendano.daikuanchaoshi.widget.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.util.activity.ActivityStack;
import com.rendano.daikuanchaoshi.util.common.NetworkUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class OrdinaryWebView extends FrameLayout {
    private Context context;
    private WebView webView;

    public OrdinaryWebView(Context context) {
        super(context);
        initView(context);
    }

    public OrdinaryWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrdinaryWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from every constructor after the field initializers have run, so webViewClient and
     * webChromeClient already exist when bindViews installs them.
     */
    private void initView(Context context) {
        this.context = context;
        // Inflated with no parent, so the layout root's XML layout params are dropped and addView
        // applies FrameLayout's default params.
        View view = inflate(context, R.layout.widget_custom_webview, null);
        addView(view);
        bindViews(view);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void bindViews(View view) {
        webView = view.findViewById(R.id.id_widget_custom_webview_view);
        progressBar = view.findViewById(R.id.progressBar2);
        WebSettings setting = webView.getSettings();
        setting.setUseWideViewPort(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        setting.setJavaScriptEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        setting.setDatabaseEnabled(true);
        setting.setAppCacheEnabled(true);
        setting.setAppCachePath(context.getFilesDir().getAbsolutePath() + "/HhsjHtmlCache/");
        setting.setAllowFileAccess(true);
        setting.setSavePassword(true);
        setting.setSupportZoom(false);
        setting.setBuiltInZoomControls(false);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webView.setDownloadListener(DownloadStartListener.create(this));

        // Installs a default title listener. Only one title listener is held, so a later
        // setOrdinaryTitleListener call replaces it.
        setOrdinaryTitleListener(ErrorTitleListener.create(this));
    }

    public void destroyWebView() {
        // Should be the last call on this view, because the inner WebView is unusable after
        // destroy. pageLoaded is reset for any code that reads it.
        pageLoaded = false;
        webView.clearCache(true);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }

    @SuppressLint("JavascriptInterface")
    public void addJsInterface(Object javaScriptInterface, String name) {
        webView.addJavascriptInterface(javaScriptInterface, name);
    }

    public void loadUrlWithNetworkCheck(String url) {
        // When offline, the page that ActivityStack resolves for "error" is loaded instead of url.
        if (!NetworkUtils.isNetworkAvailable()) {
            loadUrl(ActivityStack.getInstance().resolveUrl("error"));
        } else {
            loadUrl(url);
        }
    }

    void onDownloadStart(String url, String userAgent,
                         String contentDisposition, String mimetype,
                         long contentLength) {
        // The URL is opened by whatever app handles ACTION_VIEW, and NEW_TASK lets a non-activity
        // context start it. The listener runs before startActivity, so it is notified even when no
        // app handles the intent and the exception is only printed.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (downloadListener != null) {
                downloadListener.onDownloadBegin(url);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    void showErrorPageIfNeeded(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // Lowercasing makes the match case-insensitive. The regex accepts 404 or 500 only when no
        // digit sits next to them: "Error 404" and "500 Internal" match, while "Page 5004" does
        // not.
        title = title.toLowerCase();
        if (title.contains("error") || title.contains("找不到网页") || title.matches("(?s).*(?<!\\d)(404|500)(?!\\d).*") || title.contains("网页无法打开")) {
            webView.loadUrl(ActivityStack.getInstance().resolveUrl("error"));
        }
    }

    public WebBackForwardList getBackList() {
        // Returns a snapshot copy of the history list.
        return webView.copyBackForwardList();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    private ProgressBar progressBar;
    /**
     * Read by package code. It is set true at 100% progress and back to false only in
     * destroyWebView.
     */
    boolean pageLoaded = false;

    public interface PageStartedListener
    {
        void onPageStarted(WebView webView, String url, Bitmap favicon);
    }

    public interface PageFinishedListener
    {
        void onPageFinished(WebView webView, String url);
    }

    public interface UrlOverrideListener
    {
        boolean shouldOverrideUrl(WebView webView, String url);
    }

    public interface TitleListener
    {
        void onTitleReceived(String title);
    }

    public interface DownloadBeginListener
    {
        void onDownloadBegin(String url);
    }

    /**
     * Null means no callback; onDownloadStart checks for it before calling.
     */
    DownloadBeginListener downloadListener;

    public void setOnDownloadBeginListener(OrdinaryWebView.DownloadBeginListener listener)
    {
        downloadListener = listener;
    }

    /**
     * Each listener is optional. When it is null, that event gets the default WebViewClient
     * behaviour.
     */
    private PageStartedListener pageStartedListener;
    private PageFinishedListener pageFinishedListener;
    private TitleListener titleListener;
    private UrlOverrideListener urlOverrideListener;


    public void setOrdinaryPageStartedListener(PageStartedListener listener)
    {
        pageStartedListener = listener;
    }
    public void setOrdinaryPageFinishedListener(PageFinishedListener listener)
    {
        pageFinishedListener = listener;
    }


    public void setOrdinaryShouldOverrideUrlLoading(UrlOverrideListener listener)
    {
        urlOverrideListener = listener;
    }

    public void setOrdinaryTitleListener(TitleListener listener)
    {
        titleListener = listener;
    }

    public void setWebBackground(Drawable drawable) {
        // Clears the WebView's own background colour first, so an opaque colour does not cover the
        // drawable.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setBackgroundDrawable(drawable);
    }

    private WebViewClient webViewClient = new com.tencent.smtt.sdk.WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
            // When a listener is set, its return value alone decides whether the WebView skips
            // loading the URL; true means the URL is handled elsewhere.
            if(urlOverrideListener!=null) return urlOverrideListener.shouldOverrideUrl(view,url);
            else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {

            if(pageStartedListener!=null) pageStartedListener.onPageStarted(view,url,favicon);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {

            if(pageFinishedListener!=null) pageFinishedListener.onPageFinished(view,url);
            super.onPageFinished(view, url);
        }

        // reject pages whose certificate fails validation
        @Override
        public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();
        }

        @Override
        public void doUpdateVisitedHistory(com.tencent.smtt.sdk.WebView webView, String url, boolean isReload) {
            super.doUpdateVisitedHistory(webView, url, isReload);
        }

        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }
    };

    private WebChromeClient webChromeClient = new com.tencent.smtt.sdk.WebChromeClient() {

        long createdAt = System.currentTimeMillis();

        @Override
        public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
            // The title goes only to titleListener, which by default is the error-title listener
            // installed in bindViews.
            if (titleListener != null) titleListener.onTitleReceived(title);
        }

        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
            // Only 100 matters; lower values leave pageLoaded unchanged, so it stays true across
            // later loads until destroyWebView.
            if (newProgress == 100) {
                pageLoaded = true;
            }
        }
    };

    public void setWvLongClickListener(OnLongClickListener listener) {
        // Attached to the inner WebView rather than this frame, so long presses on the page reach
        // it.
        webView.setOnLongClickListener(listener);
    }
}

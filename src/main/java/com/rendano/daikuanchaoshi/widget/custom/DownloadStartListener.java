/*
 * Adapts the SDK web view's download callback into a call on the owning OrdinaryWebView, so
 * download handling lives in the view while this listener only holds a reference to it.
 */
package com.rendano.daikuanchaoshi.widget.custom;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * Passes every web view download request, with all parameters unchanged, to
 * OrdinaryWebView.onDownloadStart.
 */
final class DownloadStartListener implements DownloadListener {
    private final OrdinaryWebView webView;

    private DownloadStartListener(OrdinaryWebView webView) {
        this.webView = webView;
    }

    /**
     * Factory that returns the SDK interface type; the listener keeps the given view for as long
     * as it is registered.
     */
    public static DownloadListener create(OrdinaryWebView webView) {
        return new DownloadStartListener(webView);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        webView.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
    }
}

package com.rendano.daikuanchaoshi.widget.custom;

/**
 * Hands each loaded-URL event from OrdinaryWebView back to its handleUrlLoaded.
 */
final class PageUrlListener implements OrdinaryWebView.UrlLoadedListener {
    private final OrdinaryWebView webView;

    private PageUrlListener(OrdinaryWebView webView) {
        this.webView = webView;
    }

    public static OrdinaryWebView.UrlLoadedListener create(OrdinaryWebView webView) {
        return new PageUrlListener(webView);
    }

    @Override
    public void onUrlLoaded(String param) {
        webView.handleUrlLoaded(param);
    }
}

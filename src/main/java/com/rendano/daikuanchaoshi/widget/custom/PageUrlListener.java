package com.rendano.daikuanchaoshi.widget.custom;

/**
 * Hands each loaded-URL event from OrdinaryWebView back to its handleUrlLoaded.
 */
final class PageUrlListener implements OrdinaryWebView.TitleListener {
    private final OrdinaryWebView webView;

    private PageUrlListener(OrdinaryWebView webView) {
        this.webView = webView;
    }

    public static OrdinaryWebView.TitleListener create(OrdinaryWebView webView) {
        return new PageUrlListener(webView);
    }

    @Override
    public void onTitleReceived(String param) {
        webView.showErrorPageIfNeeded(param);
    }
}

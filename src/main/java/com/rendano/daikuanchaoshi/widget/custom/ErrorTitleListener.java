package com.rendano.daikuanchaoshi.widget.custom;

/**
 * Hands each page title OrdinaryWebView receives back to its showErrorPageIfNeeded.
 */
final class ErrorTitleListener implements OrdinaryWebView.TitleListener {
    private final OrdinaryWebView webView;

    private ErrorTitleListener(OrdinaryWebView webView) {
        this.webView = webView;
    }

    public static OrdinaryWebView.TitleListener create(OrdinaryWebView webView) {
        return new ErrorTitleListener(webView);
    }

    @Override
    public void onTitleReceived(String title) {
        // The title goes through unchanged; whether it marks an error is left to
        // showErrorPageIfNeeded.
        webView.showErrorPageIfNeeded(title);
    }
}

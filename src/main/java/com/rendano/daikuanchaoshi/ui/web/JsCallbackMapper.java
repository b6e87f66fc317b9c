package com.rendano.daikuanchaoshi.ui.web;

/**
 * Maps each emitted string to a result built from it and the url captured at creation.
 */
final class JsCallbackMapper implements rx.b.e {
    private final String url;

    private JsCallbackMapper(String url) {
        this.url = url;
    }

    public static rx.b.e create(String url) {
        return new JsCallbackMapper(url);
    }

    @Override // rx.b.e
    public Object call(Object o) {
        // The cast means the upstream must emit strings; anything else throws ClassCastException.
        return WebPresenter.access$3400(this.url, (String) o);
    }
}

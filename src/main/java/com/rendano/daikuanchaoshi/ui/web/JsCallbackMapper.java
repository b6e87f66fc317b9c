package com.rendano.daikuanchaoshi.ui.web;

/**
 * Maps each emitted string to a result built from it and the url captured at creation.
 */
final class JsCallbackMapper implements rx.functions.Func1 {
    private final String url;

    private JsCallbackMapper(String url) {
        this.url = url;
    }

    public static rx.functions.Func1 create(String url) {
        return new JsCallbackMapper(url);
    }

    @Override // rx.functions.Func1
    public Object call(Object o) {
        // The cast means the upstream must emit strings; anything else throws ClassCastException.
        return new com.google.gson.Gson().fromJson(this.url, com.rendano.daikuanchaoshi.bean.js.NetJs.class);
    }
}

package com.rendano.daikuanchaoshi.ui.web;

/**
 * Maps each emitted string to a result built from it and the captured url.
 */
final class JsonResultMapper implements rx.functions.Func1 {
    private final String url;

    private JsonResultMapper(String url) {
        this.url = url;
    }

    public static rx.functions.Func1 create(String url) {
        return new JsonResultMapper(url);
    }

    @Override // rx.functions.Func1
    public Object call(Object o) {
        // The upstream must emit strings; other types fail the cast.
        return new com.google.gson.Gson().fromJson(this.url, com.rendano.daikuanchaoshi.bean.js.SystemJs.class);
    }
}

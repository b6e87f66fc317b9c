package com.rendano.daikuanchaoshi.download;

import com.google.gson.JsonObject;

import java.util.Map;

import rx.functions.Func1;

/**
 * Adapter for requestWithTimeout. It passes each POST response to mapRetry with the request's URL,
 * method and params, so the request can be resent after a refresh. Anything other than a
 * JsonObject fails the cast.
 */
final class RetryResponseMapper implements Func1 {
    private final ApiRepository owner;
    private final String baseUrl;
    private final String method;
    private final Map params;

    public static Func1 create(ApiRepository owner, String baseUrl, String method, Map params) {
        return new RetryResponseMapper(owner, baseUrl, method, params);
    }

    private RetryResponseMapper(ApiRepository owner, String baseUrl, String method, Map params) {
        this.owner = owner;
        this.baseUrl = baseUrl;
        this.method = method;
        this.params = params;
    }

    @Override
    public Object call(Object o) {
        return this.owner.mapRetry(baseUrl, method, params, (JsonObject) o);
    }
}

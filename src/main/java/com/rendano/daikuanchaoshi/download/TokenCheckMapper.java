package com.rendano.daikuanchaoshi.download;

import com.google.gson.JsonObject;

import java.util.Map;

import rx.functions.Func1;

/**
 * Adapter for requestChecked. It passes each POST response to mapTokenCheck, which refreshes and
 * retries but never logs out. Anything other than a JsonObject fails the cast.
 */
final class TokenCheckMapper implements Func1 {
    private final ApiRepository owner;
    private final String baseUrl;
    private final String endpoint;
    private final Map params;

    public static Func1 create(ApiRepository owner, String baseUrl, String endpoint, Map params) {
        return new TokenCheckMapper(owner, baseUrl, endpoint, params);
    }

    private TokenCheckMapper(ApiRepository owner, String baseUrl, String endpoint, Map params) {
        this.owner = owner;
        this.baseUrl = baseUrl;
        this.endpoint = endpoint;
        this.params = params;
    }

    @Override
    public Object call(Object o) {
        return this.owner.mapTokenCheck(baseUrl, endpoint, params, (JsonObject) o);
    }
}

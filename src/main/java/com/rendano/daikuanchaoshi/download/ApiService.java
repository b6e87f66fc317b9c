package com.rendano.daikuanchaoshi.download;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Each endpoint takes its whole relative path, such as "dkcs_api/app/v1/user/checktoken", as
 * {url}. The Observable variants serve the request methods; the Call variants serve the blocking
 * refresh and retry.
 */
public interface ApiService {

    /**
     * Retrofit rejects a null key or value in a FieldMap or QueryMap, so every param builder must
     * put non-null values.
     */
    @FormUrlEncoded
    @POST(value = "{url}")
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    Observable<JsonObject> postObservable(@Path(value = "url", encoded = false) String url,
                                         @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "{url}")
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    Call<JsonObject> postCall(@Path(value = "url", encoded = false) String url,
                                         @FieldMap Map<String, Object> map);

    /**
     * GET has no body; the map goes into the query string.
     */
    @GET(value = "{url}")
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    Call<JsonObject> getCall(@Path(value = "url", encoded = false) String url,
                                        @QueryMap Map<String, Object> map);

    @GET(value = "{url}")
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    Observable<JsonObject> getObservable(@Path(value = "url", encoded = false) String url,
                                        @QueryMap Map<String, Object> map);

}

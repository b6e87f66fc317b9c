package com.rendano.daikuanchaoshi.download;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fluent wrapper over one OkHttp builder and one Retrofit builder. buildApi adds the Gson
 * converter and the RxJava adapter each time it runs, so build only once per instance.
 */
public class ApiClientBuilder {

    private OkHttpClient.Builder _clientBuilder;
    private Retrofit.Builder _retrofitBuilder;

    public static ApiClientBuilder create() {
        return new ApiClientBuilder();
    }

    private ApiClientBuilder() {
        this._clientBuilder = new OkHttpClient.Builder();
        this._retrofitBuilder = new Retrofit.Builder();
    }

    /**
     * Timeouts are in seconds. ApiRepository passes one value for connect, read and write.
     */
    public ApiClientBuilder setConnectTimeout(int timeOut) {
        _clientBuilder.connectTimeout(timeOut, TimeUnit.SECONDS);
        return this;
    }

    /** A set system property {@code api.base.url} (where the server is) takes the given URL's place. */
    public ApiClientBuilder setBaseUrl(String url) {
        _retrofitBuilder.baseUrl(System.getProperty("api.base.url", url));
        return this;
    }

    public ApiService buildApi() {
        // OkHttp does not retry after a connection failure, so the error reaches the caller. This
        // is applied at build time, so no setter can undo it.
        _clientBuilder.retryOnConnectionFailure(false);
        Retrofit retrofit = _retrofitBuilder.client(_clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }

    public ApiClientBuilder setReadTimeout(int timeOut) {
        _clientBuilder.readTimeout(timeOut, TimeUnit.SECONDS);
        return this;
    }

    public ApiClientBuilder setWriteTimeout(int timeOut) {
        _clientBuilder.writeTimeout(timeOut, TimeUnit.SECONDS);
        return this;
    }
}

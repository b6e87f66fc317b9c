package com.rendano.daikuanchaoshi.download;

import android.text.TextUtils;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.bean.Huawuque;
import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.util.activity.ActivityStack;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.NetworkUtils;
import com.rendano.daikuanchaoshi.util.common.ToastUtils;
import com.rendano.daikuanchaoshi.util.event.SchedulerTransformers;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;

import rx.Observable;

/**
 * Entry point for API calls. Each request builds a fresh client, and each response goes through
 * one of three token policies before ioToMain.
 */
public class ApiRepository {

    private ApiService createApi(int connectTimeOut, String baseUrl) {
        return ApiClientBuilder.create().
                setConnectTimeout(connectTimeOut).
                setReadTimeout(connectTimeOut).
                setWriteTimeout(connectTimeOut).
                setBaseUrl(baseUrl).
                buildApi();
    }

    /**
     * Clears stored login, shows the login toast and closes every activity except the main web
     * one. The response is returned unchanged so the subscriber still receives it.
     */
    private JsonObject logoutOnExpired(JsonObject response) {
        clearLoginData();
        ToastUtils.postToast(AppContext.getContext().getString(R.string.txt_please_login));
        ActivityStack.getInstance().finishAllButMainWeb();
        return response;
    }

    // 返回码 10204 时先刷新 token，成功后重发原请求
    private JsonObject refreshAndRetry(JsonObject response, String baseUrl, String method, Map<String, Object> mapOfPost) {
        // Unlike the other two policies, this one never logs out. 10207 only clears stored login,
        // and a failed refresh or IOException returns the original response.
        if (response.get("code").getAsInt() == 10204) {
            try {
                // execute() blocks. This runs inside map(), before the ioToMain switch in the
                // chain.
                JsonObject responseBody = postCall("https://userapi.example/", "dkcs_api/app/v1/user/RefeshUserToken", ApiParams.buildRefreshTokenParams(PrefsStore.getStringOrEmpty("LOGIN", "LOGIN_REFESH_TOKEN"))).execute().body();
                if (responseBody.get("code").getAsInt() == 0) {
                    // The retried response is returned unchecked, so a second 10204 reaches the
                    // caller as is.
                    return postCall(baseUrl, method, ApiParams.addToken(mapOfPost,
                            extractLoginData(responseBody)[0])).execute().body();
                } else if (responseBody.get("code").getAsInt() == 10207) {
                    clearLoginData();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (response.get("code").getAsInt() == 10207) {
            clearLoginData();
        }
        return response;
    }

    private JsonObject handlePostTokenResponse(JsonObject response, String baseUrl, String method, Map<String, Object> mapOfPost) {
        // For checktoken, 10204 and 10208 become a synthetic 501 with the no-network message, so
        // no refresh or logout follows.
        if ("dkcs_api/app/v1/user/checktoken".equals(method)) {
            int code = response.get("code").getAsInt();
            if (code == 10204 || code == 10208) {
                response = new JsonObject();
                response.addProperty("code", 501);
                response.addProperty("msg", AppContext.getContext().getResources().getString(R.string.txt_network_no));
                // "data" is set to the string "{}", not to a JSON object.
                response.addProperty("data", "{}");
            }
        } else if (response.get("code").getAsInt() == 10204) {
            try {
                // With no stored token there is nothing to refresh, and the 10204 response is
                // returned unchanged.
                if (!TextUtils.isEmpty(AppSettings.getLoginToken())) {
                    JsonObject responseBody = postCall("https://userapi.example/", "dkcs_api/app/v1/user/RefeshUserToken", ApiParams.buildRefreshTokenParams(PrefsStore.getStringOrEmpty("LOGIN", "LOGIN_REFESH_TOKEN"))).execute().body();
                    if (responseBody.get("code").getAsInt() == 0) {
                        JsonObject retryBody = postCall(baseUrl, method, ApiParams.addToken(mapOfPost,
                                extractLoginData(responseBody)[0])).execute().body();
                        // Only one refresh is made per request. If the retry also answers 10204,
                        // the user is logged out.
                        return retryBody.get("code").getAsInt() == 10204 ? logoutOnExpired(retryBody) : retryBody;
                    } else if (responseBody.get("code").getAsInt() == 10207) {
                        return logoutOnExpired(responseBody);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (response.get("code").getAsInt() == 10207) {
            return logoutOnExpired(response);
        }
        return response;
    }

    /**
     * Stores the new token, refresh token and user type, then returns {token, u_status, failurl}.
     * failurl is "" when userfailjumpurl is absent or JSON null. A missing token, refesh_token,
     * usertype or u_status field throws, and the IOException handlers do not catch that.
     */
    private String[] extractLoginData(JsonObject responseBody) {
        JsonObject data = responseBody.getAsJsonObject("data");
        String token = data.get("token").getAsString();
        String refreshToken = data.get("refesh_token").getAsString();
        int userType = data.get("usertype").getAsInt();
        String u_status = String.valueOf(data.get("u_status").getAsInt());
        JsonElement userfailjumpurl = data.get("userfailjumpurl");

        PrefsStore.putLogin("LOGIN_TOKEN", token);
        PrefsStore.putLogin("LOGIN_REFESH_TOKEN", refreshToken);
        PrefsStore.putMobile("MOBILE_USERTYPE", userType);

        String failurl = "";
        if (userfailjumpurl != null) {
            if (!userfailjumpurl.isJsonNull()) {
                PrefsStore.putLogin("LOGIN_USERFAILJUMPURL_STR", userfailjumpurl.getAsString());
                failurl = !userfailjumpurl.isJsonNull() ? userfailjumpurl.getAsString() : "";
                return new String[]{token, u_status, failurl};
            }
            return new String[]{token, u_status, failurl};
        }
        return new String[]{token, u_status, failurl};
    }

    /**
     * Same rules as handlePostTokenResponse, but the retry is a GET with the new token in the
     * query.
     */
    private JsonObject handleGetTokenResponse(JsonObject response, String baseUrl, String method, Map<String, Object> mapOfPost) {
        if ("dkcs_api/app/v1/user/checktoken".equals(method)) {
            int code = response.get("code").getAsInt();
            if (code == 10204 || code == 10208) {
                response = new JsonObject();
                response.addProperty("code", 501);
                response.addProperty("msg", AppContext.getContext().getResources().getString(R.string.txt_network_no));
                response.addProperty("data", "{}");
            }
        } else if (response.get("code").getAsInt() == 10204) {
            try {
                if (!TextUtils.isEmpty(AppSettings.getLoginToken())) {
                    JsonObject responseBody = postCall("https://userapi.example/", "dkcs_api/app/v1/user/RefeshUserToken", ApiParams.buildRefreshTokenParams(PrefsStore.getStringOrEmpty("LOGIN", "LOGIN_REFESH_TOKEN"))).execute().body();
                    if (responseBody.get("code").getAsInt() == 0) {
                        JsonObject retryBody = getCall(baseUrl, method, ApiParams.addToken(mapOfPost,
                                extractLoginData(responseBody)[0])).execute().body();
                        return retryBody.get("code").getAsInt() == 10204 ? logoutOnExpired(retryBody) : retryBody;
                    } else if (responseBody.get("code").getAsInt() == 10207) {
                        return logoutOnExpired(responseBody);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (response.get("code").getAsInt() == 10207) {
            return logoutOnExpired(response);
        }
        return response;
    }

    public Observable<JsonObject> request(String baseUrl, String method, Map<String, Object> mapOfPost) {
        return requestWithTimeout(baseUrl, method, mapOfPost, 30);
    }

    public Observable<JsonObject> requestChecked(String baseUrl, String method,
                                                 Map<String, Object> mapOfPost, int connectTimeOut) {

        // Offline: emits one synthetic response with code 404 through onNext instead of an error.
        if (!NetworkUtils.isNetworkAvailable()) {
            Huawuque huawuque = new Huawuque();
            huawuque.code = 404;
            huawuque.data = null;
            huawuque.msg = AppContext.getContext().getResources().getString(R.string.txt_network_no);

            return Observable.just((JsonObject) new Gson().toJsonTree(huawuque)).compose(SchedulerTransformers.ioToMain());
        }

        return createApi(connectTimeOut, baseUrl).postObservable(method, mapOfPost)
                .map(TokenCheckMapper.create(this, baseUrl, method, mapOfPost))
                .compose(SchedulerTransformers.ioToMain());
    }

    public Observable<JsonObject> requestWithTimeout(String baseUrl, String method,
                                                     Map<String, Object> mapOfPost, int connectTimeOut) {

        if (!NetworkUtils.isNetworkAvailable()) {
            Huawuque huawuque = new Huawuque();
            huawuque.code = 404;
            huawuque.data = null;
            huawuque.msg = AppContext.getContext().getResources().getString(R.string.txt_network_no);

            return Observable.just((JsonObject) new Gson().toJsonTree(huawuque)).compose(SchedulerTransformers.ioToMain());
        }

        return createApi(connectTimeOut, baseUrl).postObservable(method, mapOfPost)
                .map(RetryResponseMapper.create(this, baseUrl, method, mapOfPost))
                .compose(SchedulerTransformers.ioToMain());
    }

    public Observable<JsonObject> getRequest(String baseUrl, String method, Map<String, Object> mapOfPost) {
        return getRequestWithTimeout(baseUrl, method, mapOfPost, 30);
    }

    public Observable<JsonObject> requestGet(String baseUrl, String method,
                                             Map<String, Object> mapOfPost, int connectTimeOut) {
        return getRequestWithTimeout(baseUrl, method, mapOfPost, connectTimeOut);
    }

    public Observable<JsonObject> getRequestWithTimeout(String baseUrl, String method,
                                                        Map<String, Object> mapOfPost, int connectTimeOut) {

        if (!NetworkUtils.isNetworkAvailable()) {
            Huawuque huawuque = new Huawuque();
            // GET variants use code 100000 offline, not 404, so offline checks must handle both.
            huawuque.code = 100000;
            huawuque.data = null;
            huawuque.msg = AppContext.getContext().getResources().getString(R.string.txt_network_no);

            return Observable.just((JsonObject) new Gson().toJsonTree(huawuque)).compose(SchedulerTransformers.ioToMain());
        }

        return createApi(connectTimeOut, baseUrl).getObservable(method, mapOfPost)
                .map(RefreshResponseMapper.create(this, baseUrl, method, mapOfPost))
                .compose(SchedulerTransformers.ioToMain());
    }

    /**
     * No token policy here: 10204 and 10207 responses reach the subscriber untouched.
     */
    public Observable<JsonObject> getRequestRaw(String baseUrl, String method,
                                                Map<String, Object> mapOfPost, int connectTimeOut) {

        if (!NetworkUtils.isNetworkAvailable()) {
            Huawuque huawuque = new Huawuque();
            huawuque.code = 100000;
            huawuque.data = null;
            huawuque.msg = AppContext.getContext().getResources().getString(R.string.txt_network_no);

            return Observable.just((JsonObject) new Gson().toJsonTree(huawuque)).compose(SchedulerTransformers.ioToMain());
        }

        return createApi(connectTimeOut, baseUrl).getObservable(method, mapOfPost)
                .compose(SchedulerTransformers.ioToMain());
    }

    public void clearLoginData() {
        // Runs only when a login token is stored, so repeated expiry codes clear preferences once.
        // After clearing, parameters, banner and home page are flagged for reload.
        if (!TextUtils.isEmpty(AppSettings.getLoginToken())) {
            PrefsStore.clearPrefs(new String[]{"LOGIN"});
            PrefsStore.clearPrefs(new String[]{"DATA"});

            PrefsStore.putMobile("MOBILE_PARAMETER", true);
            AppSettings.setNeedRefreshHomePage(true);
            PrefsStore.putMobile("MOBILE_BANNER", true);
        }
    }

    /**
     * Package-private hooks for the mapper classes, one per token policy.
     */
    JsonObject mapRetry(String baseUrl, String method, Map mapOfPost, JsonObject response) {
        return handlePostTokenResponse(response, baseUrl, method, mapOfPost);
    }

    JsonObject mapRefresh(String baseUrl, String method, Map mapOfPost, JsonObject response) {
        return handleGetTokenResponse(response, baseUrl, method, mapOfPost);
    }

    JsonObject mapTokenCheck(String baseUrl, String method, Map mapOfPost, JsonObject response) {
        return refreshAndRetry(response, baseUrl, method, mapOfPost);
    }

    public Call<JsonObject> postCall(String baseUrl, String method,
                                            Map<String, Object> mapOfPost) throws IOException {

        // clone() gives a new Call that has not run yet, so the caller can execute it once. The
        // timeout is a fixed 30 seconds.
        return createApi(30, baseUrl).postCall(method, mapOfPost).clone();
    }

    public Call<JsonObject> getCall(String baseUrl, String method,
                                           Map<String, Object> mapOfPost) throws IOException {

        return createApi(30, baseUrl).getCall(method, mapOfPost).clone();
    }
}

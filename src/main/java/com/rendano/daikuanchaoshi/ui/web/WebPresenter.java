/*
 * Acts as the JavaScript bridge for web pages: addJsInterface exposes it as "APPSDK", and each
 * entry point parses the page's JSON with Gson, moves to the main thread and hands the result to a
 * handler. Handlers open screens and web views, show dialogs and toasts, run HTTP requests, check
 * for and download app updates, and set the view's activated and paused state. Results return to
 * the page through view.evalJs, to the callback name the page sent or to "H5SDK.eval". Once
 * onStart has subscribed, the bridge also carries "CALL_H5" events back into the page.
 */
package com.rendano.daikuanchaoshi.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.bean.Apk;
import com.rendano.daikuanchaoshi.bean.js.CallH5;
import com.rendano.daikuanchaoshi.bean.js.NetJs;
import com.rendano.daikuanchaoshi.bean.js.SystemJs;
import com.rendano.daikuanchaoshi.bean.js.ViewJs;
import com.rendano.daikuanchaoshi.download.ApiParams;
import com.rendano.daikuanchaoshi.download.FileDownloader;
import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.rendano.daikuanchaoshi.dialog2.LoginDialog;
import com.rendano.daikuanchaoshi.dialog2.ProgressDialog;
import com.rendano.daikuanchaoshi.dialog2.VersionDialog;
import com.rendano.daikuanchaoshi.dialog.ToastDialog;
import com.rendano.daikuanchaoshi.response.JsonResponse;
import com.rendano.daikuanchaoshi.jsbridge.JsActionHandler;
import com.rendano.daikuanchaoshi.jsbridge.handler.JsBridgeDispatcher;
import com.rendano.daikuanchaoshi.util.activity.ActivityStack;
import com.rendano.daikuanchaoshi.util.common.NotificationHelper;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.AppInfoUtils;
import com.rendano.daikuanchaoshi.util.common.ErrorMessageUtil;
import com.rendano.daikuanchaoshi.util.common.JsonUtil;
import com.rendano.daikuanchaoshi.util.common.PermissionUtil;
import com.rendano.daikuanchaoshi.util.common.ToastUtils;
import com.rendano.daikuanchaoshi.util.event.SubscriptionManager;
import com.rendano.daikuanchaoshi.widget.custom.OrdinaryWebView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 文件描述：多页面共用同一Web操作，由该类完成。
 */
public class WebPresenter extends WebContract.Presenter {

    /**
     * Event channel handed to JsActionHandler and JsBridgeDispatcher; its "CALL_H5" events end in
     * view.evalJs.
     */
    private SubscriptionManager bridge;

    public WebPresenter() {
        this.bridge = new SubscriptionManager();
    }

    @Override
    protected void onStart() {
        // Until onStart runs, "CALL_H5" events on bridge have no handler here; each one is cast to
        // CallH5 and passed to the page.
        bridge.subscribe("CALL_H5", new Action1<Object>() {
            @Override
            public void call(Object o) {
                handleCallH5(o);
            }
        });
    }

    @JavascriptInterface
    public void business(String json) {
        // JavascriptInterface methods are called on a WebView thread, not the main thread;
        // observeOn moves the parsed object to the main thread because the handlers touch views,
        // dialogs and toasts. A parse error is only printed, and a null parse result still reaches
        // the handler, which shows a toast.
        Observable.just(json)
                .map(s -> new Gson().fromJson(json, ViewJs.class))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(js -> handleBusiness(js), Throwable::printStackTrace);
    }

    @JavascriptInterface
    public void lifecycle(String json) {
        // Uses the SystemJs shape, like system(), but feeds handleLifecycle.
        Observable.just(json)
                .map(s -> new Gson().fromJson(json, SystemJs.class))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(js -> handleLifecycle(js), Throwable::printStackTrace);
    }

    @JavascriptInterface
    public void net(String json) {
        // Parses a NetJs request description and passes it to handleNetJs on the main thread.
        Observable.just(json)
                .map(s -> new Gson().fromJson(json, NetJs.class))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(js -> handleNetJs(js), Throwable::printStackTrace);
    }

    @JavascriptInterface
    public void system(String json) {
        Observable.just(json)
                .map(s -> new Gson().fromJson(json, SystemJs.class))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(js -> handleSystemJs(js), Throwable::printStackTrace);

    }

    @JavascriptInterface
    public void view(final String json) {
        // Same flow as business(), written with anonymous classes; navigation and dialog actions
        // end in handleViewJs.
        Observable.just(json)
                .map(new Func1<String, Object>() {
                    @Override
                    public Object call(String s) {
                        return new Gson().fromJson(json, ViewJs.class);
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        handleViewJs((ViewJs) o);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    private void handleCallH5(Object o) {
        // The cast assumes every "CALL_H5" event carries a CallH5; any other type fails here with
        // ClassCastException.
        CallH5 action = (CallH5) o;
        view.evalJs(action.callName, action.value);
    }

    private void handleViewJs(ViewJs js) {
        if (js == null) {
            ToastUtils.showNonEmptyToast("参数解析失败，跳转参数为空");
            return;
        }
        // Navigation, toast, loading and web view actions are handled inline; any other action
        // falls through to dispatchViewJs.
        switch (js.action) {
            case "openAppView":
                if ("20012".equals(js.query.path)) {
                    handleSpecialPath();
                } else {
                    // The route is "/com/Activity" plus the page's path, so path "UserSafe" gives
                    // "/com/ActivityUserSafe", the route SafeActivity declares; the whole query
                    // travels as JSON in the "intent" extra.
                    ARouter.getInstance().build("/com/Activity" + js.query.path)
                            .withString("intent", new Gson().toJson(js.query))
                            .navigation();
                }
                break;
            case "toast":
                ToastUtils.postToast(js.query.msg);
                break;
            case "reload":
                view.finishPage();
                break;
            case "createWebView":
                ARouter.getInstance().build("/com/ActivityWebInternal")
                        .withString("url", js.query.path)
                        .withString("title", js.query.title)
                        .navigation();
                break;
            case "destroyWebView":
                // Finishes whichever activity is on top of ActivityStack, which need not be this
                // presenter's page.
                ActivityStack.getInstance().finishActivity(ActivityStack.getInstance().getTopActivity());
                break;
            case "showLoading":
                view.showLoading();
                break;
            case "closeLoading":
                view.hideLoading();
                break;
            case "createExternalWebView":
                // Started for a result with request code 10010 from the top activity, so that
                // activity's onActivityResult receives it; the page's callback name is passed as
                // the "callback" extra.
                ARouter.getInstance()
                        .build("/com/ActivityWebExternal")
                        .withString("url", js.query.path)
                        .withString("appId", js.query.appId)
                        .withString("listener", js.query.listenerPath)
                        .withString("title", js.query.title)
                        .withString("callback", js.callback)
                        .navigation(ActivityStack.getInstance().getTopActivity(), 10010);
                break;
            default:
                dispatchViewJs(js);
                break;
        }
    }

    /**
     * Only "loginDialog" is named here; every other action, known or not, opens a ToastDialog
     * built from the query.
     */
    private void dispatchViewJs(ViewJs js) {
        switch (js.action) {
            case "loginDialog":
                showLoginDialog();
                break;
            default:
                showCustomDialog(js.query);
                break;
        }
    }


    private void handleSpecialPath() {

    }

    private void showLoginDialog() {
        LoginDialog loginDialog = new LoginDialog(ActivityStack.getInstance().getTopActivity(), R.style.dialog);
        loginDialog.showDialog();
        // The listener is set after showDialog; when the dialog calls it, notifyLoginCallback
        // dismisses the dialog and calls the page.
        loginDialog.setListener(() -> notifyLoginCallback(loginDialog));
    }

    private void showCustomDialog(ViewJs.Query query) {
        ToastDialog dialog = new ToastDialog(ActivityStack.getInstance().getTopActivity(), R.style.dialog);
        // Whether the dialog can be cancelled comes from the query; the same query then fills the
        // dialog's content.
        dialog.setCancelable(query.cancelable);
        dialog.showDialog();
        dialog.bind(query);
    }


    final void handleBusiness(ViewJs js) {
        if (js == null) {
            ToastUtils.showNonEmptyToast("参数解析失败，业务处理参数为空");
            return;
        }
        // Only "cooperation" and "versionUpdate" are handled here; every other business action
        // goes to a new JsActionHandler together with the shared bridge.
        if ("cooperation".equals(js.action)) {
            requestCooperation();
            return;
        }
        if ("versionUpdate".equals(js.action)) {
            // true marks a check the user asked for, so handleVersionResponse also toasts when no
            // update exists.
            checkVersion(true);
            return;
        }
        JsActionHandler actionHandler = new JsActionHandler();
        actionHandler.handleAction(js, bridge);
    }

    void handleNetJs(NetJs js) {
        if (js == null) {
            ToastUtils.showNonEmptyToast("参数解析失败，联网参数为空");
            return;
        }
        // TreeMap keeps the parameters in key order.
        Map<String, Object> map = new TreeMap<>();
        JsonObject query = js.query;
        // With prefix.token set, the stored login token goes into both the map and the page's
        // query, so a POST carries it twice: as "token" and inside "data".
        if (js.prefix.token) {
            String token = AppSettings.getLoginToken();
            map.put("token", token);
            if (query != null && !query.isJsonNull()) {
                query.addProperty("token", token);
            }
        }
        // prefix.model picks the host: 1 and 2 have their own hosts, any other value gets the
        // default one.
        String baseUrl = getBaseUrl(js.prefix.model);
        // Only the exact lowercase "post" sends a POST; any other action, including "POST", goes
        // out as GET.
        if ("post".equals(js.action)) {
            // POST body: the common base parameters plus the query serialized as one "data"
            // string.
            map.putAll(ApiParams.buildBaseParams());
            if (query != null && !query.isJsonNull()) {
                map.put("data", query.toString());
            }
            subscribe(js.callback, postRequest(baseUrl, js.url, map));
        } else {
            if (query != null && !query.isJsonNull()) {
                // For GET the query's own fields become top-level parameters; the "token" field
                // added above just overwrites the same key with the same value.
                map.putAll((Map) JsonUtil.createGson()
                        .fromJson(query, new TypeToken<TreeMap<String, Object>>() {}.getType()));
            }
            subscribe(js.callback, getRequest(baseUrl, js.url, map));
        }
    }

    void handleSystemJs(SystemJs js) {
        if (js == null) {
            ToastUtils.showNonEmptyToast("参数解析失败，系统功能参数为空");
            return;
        }
        // Every system action is handed to JsBridgeDispatcher together with bridge.
        new JsBridgeDispatcher().dispatch(js, bridge);
    }

    void handleLifecycle(SystemJs js) {
        if (js == null) {
            ToastUtils.showNonEmptyToast("参数解析失败，生命周期参数为空");
            return;
        }
        // "activated" and "pause" each set only their own flag, so "activated" leaves an earlier
        // paused state in place.
        switch (js.action) {
            case "activated":
                view.setActivated(true);
                view.notifyActivated(js.callback);
                break;
            case "pause":
                view.setPaused(true);
                view.notifyPaused(js.callback);
                break;
            // Any other action resets both flags to false and notifies both with an empty callback
            // name.
            default:
                ToastUtils.showNonEmptyToast("生命周期default，默认走注销");
                view.setActivated(false);
                view.notifyActivated("");
                view.setPaused(false);
                view.notifyPaused("");
                break;
        }
    }


    private void requestCooperation() {
        Map<String, Object> map = ApiParams.buildUserTypeParams();
        // Loading shows before the request; both the success and error handlers hide it again.
        view.showLoading();
        subscriptions.add(getRequest(getBaseUrl(2), "commonapi/app/v1/message/getcooperation", map)
                .subscribe(response -> handleCooperationResponse(response), e -> handleCooperationError(e)));
    }

    void handleCooperationResponse(JsonObject response) {
        view.hideLoading();
        // Code 0 puts data.result into the dialog; any other code shows the server's message, with
        // the network-error string as fallback.
        if (response.get("code").getAsInt() == 0) {
            ToastDialog dialog = new ToastDialog(ActivityStack.getInstance().getTopActivity(), R.style.dialog);
            dialog.showDialog();
            dialog.setCenterText(response.getAsJsonObject("data").get("result").getAsString());
            dialog.setRightButtonText(AppContext.getContext().getString(R.string.txt_know))
                    .setRightClickListener(v -> dialog.dismissDialog());
        } else {
            ToastUtils.showNonEmptyToast(ErrorMessageUtil.getErrorMessage(response, AppContext.getContext().getString(R.string.txt_network_error)));
        }
    }

    void handleCooperationError(Throwable e) {
        view.hideLoading();
        ToastUtils.showResourceToast(R.string.txt_network_error);
    }

    // ############################################ 网络处理 ############################################
    protected void subscribe(String callback, Observable<JsonObject> observable) {
        // Each request's subscription goes into the presenter's subscriptions; success and failure
        // both end in view.evalJs on the page's callback.
        subscriptions.add(observable.subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject response) {
                        handleJsResponse(callback, response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleRequestError(callback, throwable);
                    }
                })
        );
    }

    public Observable<JsonObject> getRequest(String baseUrl, String API, Map<String, Object> params) {
        return apiClient.getRequest(baseUrl, API, params);
    }

    public Observable<JsonObject> postRequest(String baseUrl, String API, Map<String, Object> params) {
        return apiClient.request(baseUrl, API, params);
    }

    private String getBaseUrl(int model) {
        // checkVersion and requestCooperation pass 2, uploadAppDownload passes 1, and handleNetJs
        // passes whatever prefix.model the page sent.
        switch (model) {
            case 1:
                return "https://userapi.example/";
            case 2:
                return "https://commonapi.example/";
            default:
                return "https://api.example/";
        }
    }

    // ############################################ 下载处理 ############################################
    public void checkVersion(boolean activeCheck) {
        // activeCheck is carried to the response handler; a passive check stays silent when no
        // newer version exists.
        Map<String, Object> params = ApiParams.buildChannelParams();
        view.showLoading();
        subscriptions.add(getRequest(getBaseUrl(2), "commonapi/app/v1/system/apk_version", params)
                .subscribe(response -> handleVersionResponse(activeCheck, response), e -> handleVersionError(e)));
    }

    void handleVersionResponse(boolean activeCheck, JsonObject response) {
        view.hideLoading();
        if (response.get("code").getAsInt() == 0) {
            Apk result = new Gson().fromJson(response.get("data"), Apk.class);
            // Without a data object there is nothing to offer, and only an active check reports
            // it.
            if (result == null) {
                if (activeCheck)
                    ToastUtils.showNonEmptyToast("已经是最新版本了");
            } else {
                // Compares the installed versionCode with apk_i_version: installed 12 and server
                // 13 opens the update dialog, while 13 and 13 only toasts when activeCheck is
                // true.
                if (AppInfoUtils.getVersionCode(AppContext.getContext()) < result.apk_i_version) {
                    // 有更新
                    VersionDialog dialog = new VersionDialog(ActivityStack.getInstance().getTopActivity(), R.style.dialog);
                    dialog.showDialog();
                    dialog.bindApk(result);
                    // The download button runs the permission-checking downloadApk; cancel only
                    // dismisses.
                    dialog.setDownloadListener(v -> downloadApk(result, dialog, v));
                    dialog.setCancelListener(v -> dialog.dismissDialog());
                } else if (activeCheck) {
                    ToastUtils.showNonEmptyToast("已经是最新版本了");
                }
            }
        } else {
            ToastUtils.showNonEmptyToast(ErrorMessageUtil.getErrorMessage(response, AppContext.getContext().getString(R.string.txt_network_error)));
        }
    }

    void handleVersionError(Throwable e) {
        view.hideLoading();
        ToastUtils.showResourceToast(R.string.txt_network_error);
    }

    void downloadApk(Apk apk, VersionDialog versionDialog, View view) {
        // Without both storage permissions it asks for them with request code 1112 and returns;
        // the download starts only on a later click.
        if (!PermissionUtil.hasPermissions(ActivityStack.getInstance().getTopActivity(),
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
            ToastUtils.showToast("请开启存储卡权限!");
            PermissionUtil.requestPermissions(ActivityStack.getInstance().getTopActivity(), 1112,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"});
            return;
        }
        int mininum = apk.min_compatible_version;
        int current = AppInfoUtils.getVersionCode(AppContext.getContext());
        // If the installed code is at least min_compatible_version the dialog closes; otherwise it
        // stays open during the download, e.g. installed 10 with minimum 11 keeps it shown.
        if (current >= mininum) {
            //至少不需要强制更新
            versionDialog.dismissDialog();
        }
        downloadApk(apk);
    }

    private void downloadApk(Apk o) {
        // The dialog title uses apk_o_version, while the comparison above uses the numeric
        // apk_i_version.
        final ProgressDialog progressDialog = new ProgressDialog(ActivityStack.getInstance().getTopActivity(), R.style.dialog, "新版本 V" + o.apk_o_version);
        progressDialog.showDialog();
        try {
            FileDownloader downloader = new FileDownloader();
            NotificationHelper notification = new NotificationHelper(AppContext.getContext());
            // Download events flow through this subject; its observer is attached before the
            // download starts, since a PublishSubject does not replay earlier events.
            rx.subjects.PublishSubject<Object> subject = rx.subjects.PublishSubject.create();
            // 下载进度：String 表示开始，Integer 表示百分比，File 表示下载完成
            subscriptions.add(subject.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(progress -> onDownloadProgress(notification, progressDialog, progress)));
            // interval with take(1) emits one tick after 100 ms on RxJava's default computation
            // scheduler, so the download call runs off the main thread.
            subscriptions.add(Observable.interval(100L, 1L, TimeUnit.MILLISECONDS)
                    .take(1)
                    .subscribe(tick -> onDownloadTick(downloader, o, subject, progressDialog, notification, tick), Throwable::printStackTrace));
        } catch (Exception e) {
            // Only exceptions raised while setting up land here; failures in the download call are
            // handled in onDownloadTick.
            e.printStackTrace();
            progressDialog.dismissDialog();
        }
    }

    /**
     * A String starts the notification, an Integer below 100 updates notification and dialog,
     * exactly 100 finishes and closes both, values over 100 are ignored, a File launches the
     * installer, and anything else counts as failure.
     */
    static void onDownloadProgress(NotificationHelper notification, ProgressDialog progressDialog, Object progress) {
        if (progress instanceof String) {
            notification.setContent(AppContext.getContext().getString(R.string.app_name), "正在下载 ", R.mipmap.ic_launcher);
            notification.show();
        } else if (progress instanceof Integer) {
            int percent = (Integer) progress;
            if (percent < 100) {
                notification.updateContent("正在下载\t\t" + percent + "%");
                progressDialog.setProgress(percent);
            } else if (percent == 100) {
                notification.updateContent("已完成下载");
                notification.cancel();
                progressDialog.dismissDialog();
            }
        } else if (progress instanceof File) {
            File file = (File) progress;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package-archive MIME type is what the system package installer handles.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            ActivityStack.getInstance().getTopActivity().startActivity(intent);
        } else {
            notification.updateContent("下载失败");
            notification.cancel();
            progressDialog.dismissDialog();
        }
    }

    static void onDownloadTick(FileDownloader downloader, Apk o, rx.subjects.PublishSubject<Object> subject, ProgressDialog progressDialog, NotificationHelper notification, Long tick) {
        // tick is unused; the tick only decides when and on which thread the download starts.
        try {
            downloader.downloadFileWithSubscriber(o.apk_url, subject, "App");
        } catch (Exception e) {
            // Exceptions thrown by the download call close the dialog and notification only while
            // the dialog is still showing; otherwise they are just printed.
            if (progressDialog.isShowing()) {
                progressDialog.dismissDialog();
                notification.cancel();
            }
            e.printStackTrace();
        }
    }

    void notifyLoginCallback(LoginDialog dialog) {
        dialog.dismissDialog();
        // Tells the page through H5SDK.eval to run 'loginCallback' with an empty object.
        view.evalJs("H5SDK.eval", "'loginCallback',{}");
    }

    public void uploadAppDownload(String key, String value) {
        Map<String, Object> params = ApiParams.buildAppParams(key, value);
        // Reports a download to the model-1 host; the result and any error are ignored.
        subscriptions.add(postRequest(getBaseUrl(1), "dkcs_api/app/dkcsv1/AppRecommand/uploadAppDownloads", params)
                .subscribe(response -> {
                }, e -> {
                }));
    }

    public void addJsInterface(OrdinaryWebView webView) {
        if (webView != null) {
            // Registers this presenter under the JavaScript name "APPSDK", so the page calls
            // APPSDK.business(json), APPSDK.net(json) and the other annotated methods; a null view
            // is skipped.
            webView.addJsInterface(this, "APPSDK");
        }
    }


    //##################################### Callback ###############################
    void handleJsResponse(String callback, JsonObject response) {
        // Codes 10204 and 10207 send the page to 'reLogin' through H5SDK.eval and skip its own
        // callback; every other code passes the full response to the callback.
        if (response.get("code").getAsInt() == 10204 || response.get("code").getAsInt() == 10207) {
            view.evalJs("H5SDK.eval", "'reLogin',{}");
        } else {
            view.evalJs(callback, response.toString());
        }
    }

    void handleRequestError(String callback, Throwable e) {
        // Any request failure reaches the page as a code-404 response with the no-network text,
        // whatever the real cause.
        view.evalJs(callback, JsonResponse.codeMessageResponse(404, AppContext.getContext().getString(R.string.txt_network_no)));
    }


}

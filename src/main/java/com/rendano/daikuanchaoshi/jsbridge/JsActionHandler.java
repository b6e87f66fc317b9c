/*
 * Handles actions requested by the web page, a ViewJs with an action and a callback name. It
 * answers by posting a CALL_H5 event with that name and a JSON string to the caller's
 * SubscriptionManager. Simple actions reply at once from a JsResponseProvider. getLocation may
 * first request permission and then reply from a timer through the small callback classes. The
 * MOBILE_LOCATION_PERMISSIONS preference records that permission was asked for once, which turns
 * later missing-permission cases into a settings dialog.
 */
package com.rendano.daikuanchaoshi.jsbridge;

import android.Manifest;
import android.app.Activity;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.bean.js.CallH5;
import com.rendano.daikuanchaoshi.bean.js.ViewJs;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.dialog.ToastDialog;
import com.rendano.daikuanchaoshi.util.activity.ActivityStack;
import com.rendano.daikuanchaoshi.util.common.PermissionUtil;
import com.rendano.daikuanchaoshi.util.common.TimerUtils;
import com.rendano.daikuanchaoshi.util.event.SubscriptionManager;

import java.util.concurrent.TimeUnit;

public class JsActionHandler {
    /**
     * The dialog cannot be cancelled. The left button only closes it, and the right button closes
     * it and opens the app's settings. No reply is posted to the page on this path.
     */
    private void showLocationPermissionDialog(Activity top) {
        final ToastDialog dialog = new ToastDialog(top, R.style.dialog);
        dialog.showDialog();
        dialog.setCancelable(false);
        dialog.setCenterText("获取定位失败，请确认是否开启了定位权限");
        dialog.setLeftButtonText("已开启");
        dialog.setLeftClickListener(DismissClickListener.create(dialog));
        dialog.setRightButtonText("去设置");
        dialog.setRightClickListener(SettingsClickListener.create(dialog, top));
    }

    private void sendCallH5(SubscriptionManager callback, String callName, String value) {
        CallH5 callH5 = new CallH5();
        callH5.callName = callName;
        callH5.value = value;
        callback.post("CALL_H5", callH5);
    }

    public void handleAction(ViewJs js, SubscriptionManager callback) {
        switch (js.action) {
            case "getVersion":
                sendCallH5(callback, js.callback, new VersionAction().buildResponse());
                break;
            case "getLogin":
                sendCallH5(callback, js.callback, new LoginStateAction().buildResponse());
                break;
            case "clearToken":
                sendCallH5(callback, js.callback, new ClearTokenAction().buildResponse());
                break;
            case "getLocation":
                Activity top = ActivityStack.getInstance().getTopActivity();
                // If either location permission is missing, the permission counts as not granted.
                if (!PermissionUtil.hasPermissions(top, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})) {
                    // 已请求过定位权限时提示用户去设置中开启
                    if (PrefsStore.getBoolean("MOBILE", "MOBILE_LOCATION_PERMISSIONS")) {
                        showLocationPermissionDialog(top);
                    } else {
                        // 一次性订阅授权结果，回复后退订
                        SubscriptionManager waiting = new SubscriptionManager();
                        // Subscribes on a new manager and hands that same manager to the callback,
                        // so the callback can clear it on the first result.
                        waiting.subscribe("result", PermissionResultCallback.create(this, waiting, js));
                        PermissionUtil.requestPermissions(top, 1112, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
                        // The flag is set right after the request, so the next getLocation without
                        // permission shows the dialog instead of asking again.
                        PrefsStore.putMobile("MOBILE_LOCATION_PERMISSIONS", true);
                    }
                } else {
                    // When permission is already held, the reply is posted on each timer emission
                    // after 1500 ms rather than at once.
                    TimerUtils.interval(1500, TimeUnit.MILLISECONDS).subscribe(LocationReplyCallback.create(this, callback, js));
                }
                break;
            default:
                sendCallH5(callback, js.callback, new FallbackAction().buildResponse());
        }
    }

    void replyLocation(SubscriptionManager callback, ViewJs js, Long tick) {
        sendCallH5(callback, js.callback, new LocationAction().buildResponse());
    }

    /**
     * Clears the subscription first so later results are ignored. It then checks only that the
     * code is 1112, not whether access was granted, before it schedules the reply through the
     * manager given here.
     */
    void onLocationPermissionResult(SubscriptionManager callback, ViewJs js, Object requestCode) {
        callback.clear();
        if ((Integer)requestCode == 1112) {
            TimerUtils.interval(1500, TimeUnit.MILLISECONDS).subscribe(DelayedLocationReplyCallback.create(this, callback, js));
        }
    }

    void replyLocationDelayed(SubscriptionManager callback, ViewJs js, Long tick) {
        sendCallH5(callback, js.callback, new LocationAction().buildResponse());
    }
}

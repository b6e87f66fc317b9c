/*
 * Routes an H5 request by its action to a JsHandler and posts the handler's JSON reply as a
 * "CALL_H5" event named after the request's callback. saveData, getData and unknown actions answer
 * at once. sendMessage and call first check a runtime permission. They subscribe a fresh waiting
 * manager to "result" before checking. If the permission is held, they clear that subscription and
 * answer directly. Otherwise they request the permission with code 1112, and the reply waits until
 * a "result" reaches the waiting manager and its callback calls onSendMessageResult or
 * onCallPhoneResult.
 */
package com.rendano.daikuanchaoshi.jsbridge.handler;

import android.Manifest;
import android.app.Activity;

import com.rendano.daikuanchaoshi.bean.js.CallH5;
import com.rendano.daikuanchaoshi.bean.js.SystemJs;
import com.rendano.daikuanchaoshi.util.activity.ActivityStack;
import com.rendano.daikuanchaoshi.util.common.PermissionUtil;
import com.rendano.daikuanchaoshi.util.event.SubscriptionManager;

public class JsBridgeDispatcher {

    /**
     * Receivers get the callback name and JSON together in one CallH5, so H5 can match the reply
     * to its call.
     */
    private void sendCallH5(SubscriptionManager manager, String callback, String json) {
        final CallH5 callH5 = new CallH5();
        callH5.callName = callback;
        callH5.value = json;
        manager.post("CALL_H5", callH5);
    }

    public void dispatch(SystemJs js, SubscriptionManager manager) {
        switch (js.action) {
            case "sendMessage":
                // 订阅结果（一次）：授权结果到来时回复并退订
                final SubscriptionManager waiting = new SubscriptionManager();
                // Subscribing before the permission check means a result that arrives after the
                // request is still caught.
                waiting.subscribe("result", SendMessageCallback.create(this, waiting, js));
                final Activity topActivity = ActivityStack.getInstance().getTopActivity();
                final String needPermission = Manifest.permission.SEND_SMS;
                final boolean hasPermissions = PermissionUtil.hasPermissions(topActivity, new String[]{needPermission});
                if (hasPermissions) {
                    // Clearing here stops the waiting subscription from running the handler a
                    // second time if a "result" arrives later.
                    waiting.clear();
                    sendCallH5(manager, js.callback, new SendMessageHandler().handle(js));
                } else {
                    // 发起授权申请，RESULT_CODE = 1112
                    PermissionUtil.requestPermissions(topActivity, 1112, new String[]{needPermission});
                }
                break;

            case "saveData":
                sendCallH5(manager, js.callback, new SaveDataHandler().handle(js));
                break;
            case "getData":
                sendCallH5(manager, js.callback, new GetDataHandler().handle(js));
                break;
            case "call":
                final SubscriptionManager callWaiting = new SubscriptionManager();
                callWaiting.subscribe("result", CallPhoneCallback.create(this, callWaiting, js));
                final Activity callTopActivity = ActivityStack.getInstance().getTopActivity();
                final String callPermission = Manifest.permission.CALL_PHONE;
                final boolean hasCallPermission = PermissionUtil.hasPermissions(callTopActivity, new String[]{callPermission});
                if (hasCallPermission) {
                    callWaiting.clear();
                    sendCallH5(manager, js.callback, new CallPhoneHandler().handle(js));
                } else {
                    // 发起授权申请，RESULT_CODE = 1112
                    PermissionUtil.requestPermissions(callTopActivity, 1112, new String[]{callPermission});
                }
                break;
            default:
                // H5 调用了本地未处理的系统方法，返回未处理的回调
                final String callResult = new UnknownActionHandler().handle(js);
                sendCallH5(manager, js.callback, callResult);
                break;
        }
    }

    /**
     * Runs the handler whatever the result value is; the handler itself then dials or fails. The
     * reply is posted on the waiting manager passed in here, after its subscriptions are cleared.
     */
    void onCallPhoneResult(SubscriptionManager manager, SystemJs js, Object value) {
        manager.clear();
        sendCallH5(manager, js.callback, new CallPhoneHandler().handle(js));
    }

    void onSendMessageResult(SubscriptionManager manager, SystemJs js, Object value) {
        manager.clear();
        sendCallH5(manager, js.callback, new SendMessageHandler().handle(js));
    }
}

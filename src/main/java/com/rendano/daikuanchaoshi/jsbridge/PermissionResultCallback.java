/*
 * Receives the "result" event subscribed in JsActionHandler's getLocation branch and forwards its
 * payload as the request code to onLocationPermissionResult. The manager stored here is the one it
 * is subscribed on, which lets the handler clear that subscription on the first call.
 */
package com.rendano.daikuanchaoshi.jsbridge;

import com.rendano.daikuanchaoshi.bean.js.ViewJs;
import com.rendano.daikuanchaoshi.util.event.SubscriptionManager;

import rx.functions.Action1;

final class PermissionResultCallback implements Action1 {
    private final JsActionHandler handler;
    private final SubscriptionManager callback;
    private final ViewJs js;

    private PermissionResultCallback(JsActionHandler handler, SubscriptionManager callback, ViewJs js) {
        this.handler = handler;
        this.callback = callback;
        this.js = js;
    }

    public static Action1 create(JsActionHandler handler, SubscriptionManager callback, ViewJs js) {
        return new PermissionResultCallback(handler, callback, js);
    }

    @Override
    public void call(Object requestCode) {
        handler.onLocationPermissionResult(callback, js, requestCode);
    }
}

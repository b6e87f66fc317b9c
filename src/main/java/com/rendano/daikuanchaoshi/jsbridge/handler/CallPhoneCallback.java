/*
 * Bridges a one-shot "result" event to the dispatcher. When the waiting SubscriptionManager
 * delivers a value, this forwards that manager and the original phone-call request to
 * JsBridgeDispatcher.onCallPhoneResult. That method clears the subscription and then runs the call
 * handler.
 */
package com.rendano.daikuanchaoshi.jsbridge.handler;

import com.rendano.daikuanchaoshi.bean.js.SystemJs;
import com.rendano.daikuanchaoshi.util.event.SubscriptionManager;

import rx.functions.Action1;

final class CallPhoneCallback implements Action1 {

    private final JsBridgeDispatcher dispatcher;
    private final SubscriptionManager callback;
    private final SystemJs js;

    private CallPhoneCallback(JsBridgeDispatcher dispatcher, SubscriptionManager callback, SystemJs js) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.js = js;
    }

    public static Action1 create(JsBridgeDispatcher dispatcher, SubscriptionManager callback, SystemJs js) {
        return new CallPhoneCallback(dispatcher, callback, js);
    }

    @Override
    public void call(Object value) {
        // value is passed along, but onCallPhoneResult does not read it.
        dispatcher.onCallPhoneResult(callback, js, value);
    }
}

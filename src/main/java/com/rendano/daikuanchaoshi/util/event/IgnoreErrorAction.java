/*
 * Shared action that discards any error it receives; SubscriptionManager passes it as onError so
 * bus subscribers never throw OnErrorNotImplementedException.
 */
package com.rendano.daikuanchaoshi.util.event;

import rx.functions.Action1;

/**
 * 目的：忽略异常<br>
 */

final class IgnoreErrorAction implements Action1 {

    private static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

    private IgnoreErrorAction(){

    }


    public static Action1 getInstance(){
        return INSTANCE;
    }


    @Override
    public void call(Object o) {

    }
}

/*
 * Stateless singleton RxJava action that finishes each activity it receives; ActivityStack
 * subscribes it after MainWebGate has filtered the stack.
 */
package com.rendano.daikuanchaoshi.util.activity;

import android.app.Activity;

import rx.functions.Action1;

/**
 * 目的：关闭activity<br>
 */

final class ActivityFinisher implements Action1 {

    private static final ActivityFinisher INSTANCE = new ActivityFinisher();

    private ActivityFinisher(){

    }

    public static Action1 getInstance(){
        return INSTANCE;
    }

    /**
     * Raw Action1 accepts any Object, so a non-Activity argument throws ClassCastException.
     */
    @Override
    public void call(Object s) {
        ((Activity) s).finish();
    }
}

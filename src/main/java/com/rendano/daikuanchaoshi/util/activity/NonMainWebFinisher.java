/*
 * Stateless singleton action that finishes each activity that finishNonMainWeb emits after
 * NonMainWebFilter.
 */
package com.rendano.daikuanchaoshi.util.activity;

import android.app.Activity;

import rx.functions.Action1;

/**
 * 目的：关闭activity<br>
 */

final class NonMainWebFinisher implements Action1 {

    private static final NonMainWebFinisher INSTANCE = new NonMainWebFinisher();

    private NonMainWebFinisher(){

    }


    public static Action1 getInstance(){
        return INSTANCE;
    }


    /**
     * Only requests finishing; the stack entry is removed later by the destroy callback.
     */
    @Override
    public void call(Object s) {
        ((Activity) s).finish();
    }
}

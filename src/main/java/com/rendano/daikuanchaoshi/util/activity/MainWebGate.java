/*
 * RxJava predicate that passes every activity except MainWebActivity;
 * ActivityStack.finishAllButMainWeb uses it to pick the activities to finish.
 */
package com.rendano.daikuanchaoshi.util.activity;

import android.app.Activity;

import com.rendano.daikuanchaoshi.ui.web.main.MainWebActivity;
import com.google.gson.JsonObject;

import rx.functions.Func1;

/**
 * 目的：筛选出主框架Web界面以外的界面<br>
 */

final class MainWebGate implements Func1 {

    private static final MainWebGate INSTANCE = new MainWebGate();

    private MainWebGate(){

    }


    public static Func1 getInstance(){
        return INSTANCE;
    }


    /**
     * Returns Boolean true to mark an activity for finishing; only the exact MainWebActivity class
     * returns false, so its subclasses are finished too.
     */
    @Override
    public Object call(Object s) {
        Activity activity = (Activity)s;
        //是否为主框架Web界面
        if( ! activity.getClass().equals(MainWebActivity.class)){
            //非主框架界面，需要关闭
            return true;
        }
        {
            JsonObject param = new JsonObject();
            param.addProperty("path", "/");
        }
        return false;
    }
}

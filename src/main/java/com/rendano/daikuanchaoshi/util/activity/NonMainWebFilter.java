/*
 * Stateless predicate that passes activities whose class is not exactly MainWebActivity;
 * finishNonMainWeb pairs it with NonMainWebFinisher.
 */
package com.rendano.daikuanchaoshi.util.activity;

import android.app.Activity;

import com.rendano.daikuanchaoshi.ui.web.main.MainWebActivity;

import rx.functions.Func1;

/**
 * 目的：MainFrame外的HTML界面<br>
 */

final class NonMainWebFilter implements Func1 {


    private static final NonMainWebFilter INSTANCE = new NonMainWebFilter();

    private NonMainWebFilter(){

    }


    public static Func1 getInstance(){
        return INSTANCE;
    }
    /**
     * Returns an autoboxed Boolean; a non-Activity argument throws ClassCastException.
     */
    @Override
    public Object call(Object s) {
        return !((Activity) s).getClass().equals(MainWebActivity.class);
    }
}

package com.rendano.daikuanchaoshi.util.event;

import rx.functions.Action1;

/**
 * 目的：忽略异常<br>
 */

final class ErrorLogAction implements Action1 {

    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction(){

    }


    public static Action1 getInstance(){
        return INSTANCE;
    }


    /**
     * Errors are swallowed here so a failing stream does not crash the app; the error is not
     * logged.
     */
    @Override
    public void call(Object o) {

    }
}

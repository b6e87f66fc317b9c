/*
 * Shared stateless error action that prints each received throwable's stack trace; a value that is
 * not a Throwable fails the cast.
 */
package com.rendano.daikuanchaoshi.ui.load;

import rx.functions.Action1;

final class ErrorLogConsumer implements Action1 {
    private static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}

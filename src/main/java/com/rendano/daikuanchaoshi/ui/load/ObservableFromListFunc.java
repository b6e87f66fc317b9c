/*
 * Shared stateless function that turns an emitted Iterable into an Observable emitting its
 * elements one at a time; a non-Iterable value fails the cast.
 */
package com.rendano.daikuanchaoshi.ui.load;

import rx.Observable;
import rx.functions.Func1;

final class ObservableFromListFunc implements Func1 {
    private static final ObservableFromListFunc INSTANCE = new ObservableFromListFunc();

    private ObservableFromListFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return Observable.from((Iterable) obj);
    }
}

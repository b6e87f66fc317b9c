/*
 * Shared identity function that returns each emitted value unchanged, with no cast, null check or
 * copy.
 */
package com.rendano.daikuanchaoshi.ui.load;

import rx.functions.Func1;

final class PresenterListMapper implements Func1 {
    private static final PresenterListMapper INSTANCE = new PresenterListMapper();

    private PresenterListMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return obj;
    }
}

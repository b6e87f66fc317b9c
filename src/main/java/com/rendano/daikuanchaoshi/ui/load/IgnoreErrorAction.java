/*
 * Shared no-op Rx callback; checkToken uses it as the error handler, so a failed token request is
 * dropped.
 */
package com.rendano.daikuanchaoshi.ui.load;

final class IgnoreErrorAction implements rx.functions.Action1 {
    private static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

    private IgnoreErrorAction() {}

    public static rx.functions.Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
    }
}

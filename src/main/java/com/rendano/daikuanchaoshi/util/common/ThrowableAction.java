/*
 * Shared Rx error handler that shows a throwable's message as a toast. It holds no state, so one
 * instance serves every subscription.
 */
package com.rendano.daikuanchaoshi.util.common;

final class ThrowableAction implements rx.functions.Action1<Throwable>
{
    private static final ThrowableAction INSTANCE = new ThrowableAction();

    private ThrowableAction()
    {
    }

    public static rx.functions.Action1<Throwable> getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable)
    {
        ToastUtils.showToast(throwable.getMessage());
    }
}

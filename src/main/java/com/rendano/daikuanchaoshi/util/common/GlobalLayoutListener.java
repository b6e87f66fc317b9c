/*
 * Passes each global layout pass of a view tree to the host's onLayoutChanged. The host is held
 * strongly for as long as the listener stays registered.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.view.ViewTreeObserver;

final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    private final SoftKeyboardResizer host;

    private GlobalLayoutListener(SoftKeyboardResizer host) {
        this.host = host;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener of(SoftKeyboardResizer host)
    {
        return new GlobalLayoutListener(host);
    }

    @Override
    public void onGlobalLayout()
    {
        host.onLayoutChanged();
    }
}

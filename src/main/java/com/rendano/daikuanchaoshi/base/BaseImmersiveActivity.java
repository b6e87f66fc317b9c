package com.rendano.daikuanchaoshi.base;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * A web screen: like {@link BaseActivity}, with a window that is full screen or has a see-through
 * status bar as the screen asks.
 */
public abstract class BaseImmersiveActivity<P extends BasePresenter> extends BaseActivity<P> {

    public boolean isFullScreen() {
        return false;
    }

    /**
     * Screens are immersive by default; a screen that wants a normal status bar returns false.
     */
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flags go on before super.onCreate, so they are in place when the layout is set.
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (isImmersive()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
    }
}

/*
 * Presenter for the share screen; onStart does nothing.
 */
package com.rendano.daikuanchaoshi.ui.more.share;

public class SharePresenter extends ShareContract.Presenter {
    @Override
    protected void onStart() {

    }
}

/*
 * Presenter for the guide screen; its onStart does nothing.
 */
package com.rendano.daikuanchaoshi.ui.lead;

public class LeadPresenter extends LeadContract.Presenter {
    @Override
    protected void onStart() {

    }
}

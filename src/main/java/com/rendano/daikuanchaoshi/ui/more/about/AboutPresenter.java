/*
 * Presenter for the about screen. onStart calls prepareData, whose body is empty.
 */
package com.rendano.daikuanchaoshi.ui.more.about;

public class AboutPresenter extends AboutContract.Presenter {

    @Override
    protected void onStart() {
        prepareData();
    }

    private void prepareData() {

    }

}

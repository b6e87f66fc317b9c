/*
 * Rx success callback for the server-time request. It passes the JSON reply, with the Activity
 * captured when checkSystemTime subscribed, to onSystemTime, which uses that Activity for the
 * start-guide request.
 */
package com.rendano.daikuanchaoshi.ui.load;

import android.app.Activity;

final class SystemTimeCallback implements rx.functions.Action1 {
    private final LoadPresenter presenter;
    private final Activity activity;

    private SystemTimeCallback(LoadPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LoadPresenter presenter, Activity activity) {
        return new SystemTimeCallback(presenter, activity);
    }

    @Override
    public void call(Object o) {
        presenter.onSystemTime(activity, (com.google.gson.JsonObject) o);
    }
}

package com.rendano.daikuanchaoshi.ui.load;

import android.app.Activity;

final class SystemTimeCallback implements rx.b.b_2 {
    private final LoadPresenter presenter;
    private final Activity activity;

    private SystemTimeCallback(LoadPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    public static rx.b.b_2 create(LoadPresenter presenter, Activity activity) {
        return new SystemTimeCallback(presenter, activity);
    }

    @Override
    public void call(Object o) {
        presenter.onSystemTime(activity, (com.google.gson.o) o);
    }
}

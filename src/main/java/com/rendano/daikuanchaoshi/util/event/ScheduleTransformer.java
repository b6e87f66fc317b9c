/*
 * Stateless transformer that makes an Observable subscribe on the IO scheduler and deliver its
 * results on the Android main thread.
 */
package com.rendano.daikuanchaoshi.util.event;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 目的：调度线程器<br>
 */

final class ScheduleTransformer implements Observable.Transformer{


    private static final ScheduleTransformer INSTANCE = new ScheduleTransformer();

    private ScheduleTransformer(){

    }


    public static Observable.Transformer getInstance(){
        return INSTANCE;
    }



    /**
     * Raw types: the argument must be an Observable, or a ClassCastException follows.
     */
    @Override
    public Object call(Object o) {
        Observable observable = (Observable)o;
        return observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * Typed entry point that hands out the shared IO-to-main transformer for use with compose().
 */
package com.rendano.daikuanchaoshi.util.event;

import rx.Observable;

public class SchedulerTransformers {


    /**
     * 订阅在后台调度器，观察在主线程<br></br>
     */
    public static <T> Observable.Transformer<T,T> ioToMain(){
        return ScheduleTransformer.getInstance();
    }

}

/*
 * Rx timers: a countdown that emits one value per tick on the main thread, and a one-shot delay
 * that fires on the main thread. Negative inputs are clamped to zero.
 */
package com.rendano.daikuanchaoshi.util.common;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class TimerUtils
{
    public static Observable<Integer> countdown(int second)
    {
        return countdown(second, TimeUnit.SECONDS);
    }

    public static Observable<Integer> countdown(int second, TimeUnit unit)
    {
        if (second < 0)
        {
            second = 0;
        }

        // Ticks start at once and are mapped to second minus tick. take(second + 1) stops at zero,
        // so 3 gives 3,2,1,0 and 0 gives just 0.
        return Observable.interval(0L, 1L, unit)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(CountdownMapper.of(second))
                .take(second + 1);
    }

    public static Observable<Long> interval(int second)
    {
        if (second < 0)
        {
            second = 0;
        }

        // Waits on the io scheduler and emits only the first tick, 0, after the delay. The result
        // is then delivered on the main thread.
        return Observable.interval(second, 1L, TimeUnit.SECONDS, rx.schedulers.Schedulers.io())
                .take(1)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static Observable<Long> interval(int delay, TimeUnit unit)
    {
        if (delay < 0)
        {
            delay = 0;
        }

        return Observable.interval(delay, 1L, unit, rx.schedulers.Schedulers.io())
                .take(1)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

}

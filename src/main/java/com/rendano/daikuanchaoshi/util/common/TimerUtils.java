package com.rendano.daikuanchaoshi.util.common;

import java.util.concurrent.TimeUnit;

import rx.c_2;

public class TimerUtils
{
    public static c_2<Integer> countdown(int second)
    {
        return countdown(second, TimeUnit.SECONDS);
    }

    public static c_2<Integer> countdown(int second, TimeUnit unit)
    {
        if (second < 0)
        {
            second = 0;
        }

        return c_2.a(0L, 1L, unit)
                .a(rx.android.b.a_2.a())
                .b(rx.android.b.a_2.a())
                .c(CountdownMapper.of(second))
                .a(second + 1);
    }

    public static c_2<Long> interval(int second)
    {
        if (second < 0)
        {
            second = 0;
        }

        return c_2.a(second, 1L, TimeUnit.SECONDS, rx.f.a_2.b())
                .a(1)
                .a(rx.android.b.a_2.a());
    }

    public static c_2<Long> interval(int delay, TimeUnit unit)
    {
        if (delay < 0)
        {
            delay = 0;
        }

        return c_2.a(delay, 1L, unit, rx.f.a_2.b())
                .a(1)
                .a(rx.android.b.a_2.a());
    }

}

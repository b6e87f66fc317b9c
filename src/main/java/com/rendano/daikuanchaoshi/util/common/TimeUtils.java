package com.rendano.daikuanchaoshi.util.common;

/**
 * The server's clock: {@link #offset} is the server time less the device time, in milliseconds.
 */
public class TimeUtils
{
    public static long offset;

    public static long now()
    {
        return System.currentTimeMillis();
    }

    public static Long getTimestamp()
    {
        // For example, a device time of 1000 with an offset of 250 gives 1250.
        return now() + offset;
    }
}

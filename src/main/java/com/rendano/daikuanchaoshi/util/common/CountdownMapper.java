/*
 * Maps each interval tick to offset minus tick. With offset 3, ticks 0,1,2,3 become 3,2,1,0.
 */
package com.rendano.daikuanchaoshi.util.common;

final class CountdownMapper implements rx.functions.Func1
{
    private final int offset;

    private CountdownMapper(int offset)
    {
        this.offset = offset;
    }

    public static rx.functions.Func1 of(int offset)
    {
        return new CountdownMapper(offset);
    }

    @Override
    public Object call(Object o)
    {
        return offset - (int) (long) (Long) o;
    }
}

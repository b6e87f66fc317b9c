package com.rendano.daikuanchaoshi.util.common;

final class CountdownMapper implements rx.b.e
{
    private final int offset;

    private CountdownMapper(int offset)
    {
        this.offset = offset;
    }

    public static rx.b.e of(int offset)
    {
        return new CountdownMapper(offset);
    }

    @Override
    public Object call(Object o)
    {
        return offset - (int) (long) (Long) o;
    }
}

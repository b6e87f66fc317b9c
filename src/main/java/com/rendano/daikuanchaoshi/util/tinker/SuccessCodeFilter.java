package com.rendano.daikuanchaoshi.util.tinker;

import com.google.gson.o;

final class SuccessCodeFilter implements rx.b.e {
    private static final SuccessCodeFilter INSTANCE = new SuccessCodeFilter();

    private SuccessCodeFilter() {
    }

    public static rx.b.e getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object param) {
        return 0 == ((o)param).a("code").e();
    }
}

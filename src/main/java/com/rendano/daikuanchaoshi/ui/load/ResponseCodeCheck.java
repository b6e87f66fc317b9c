package com.rendano.daikuanchaoshi.ui.load;

final class ResponseCodeCheck implements rx.b.e {
    private static final ResponseCodeCheck INSTANCE = new ResponseCodeCheck();

    private ResponseCodeCheck() {}

    public static rx.b.e instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        com.google.gson.o response = (com.google.gson.o) o;
        return response.a("code").e() == 0;
    }
}

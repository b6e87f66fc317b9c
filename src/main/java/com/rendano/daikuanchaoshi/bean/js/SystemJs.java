package com.rendano.daikuanchaoshi.bean.js;

import com.google.gson.o;

/**
 * System call from the page; query is an untyped Gson tree.
 */
public class SystemJs {

    /**
     * action: "display",
     * callback: "callbackFuntion",
     * query: {}
     */

    public String action;
    public String callback;
    public o query;
}

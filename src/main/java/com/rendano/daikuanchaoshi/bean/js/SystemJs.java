/*
 * System call holding an action name, a callback name and a Gson JsonObject query.
 */
package com.rendano.daikuanchaoshi.bean.js;

import com.google.gson.JsonObject;

public class SystemJs {

    /**
     * action: "display",
     * callback: "callbackFuntion",
     * query: {}
     */

    public String action;
    public String callback;
    public JsonObject query;
}

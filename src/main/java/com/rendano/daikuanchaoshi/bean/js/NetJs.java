package com.rendano.daikuanchaoshi.bean.js;

import com.google.gson.JsonObject;

/**
 * Network request from the page; query stays a raw Gson tree so any shape passes through.
 */
public class NetJs {

    /**
     * url : system/upload
     * prefix: {"model":0,"token":true},
     * action: "post",
     * callback: "callbackFuntion",
     * query: {}
     */

    public String url;
    public Prefix prefix;
    public String action;
    public String callback;
    public JsonObject query;

    /**
     * Request options: model picks a mode, token says whether to attach the token.
     */
    public static class Prefix {
        /**
         * model : 0
         * token : true
         */

        public int model;
        public boolean token;
    }
}

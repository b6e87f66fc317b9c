package com.rendano.daikuanchaoshi.bean.js;

import com.google.gson.JsonObject;

/**
 * Like NetJs, with filePath added, which upload and download need.
 */
public class ServiceH5 {

    /**
     * callback : 1
     * prefix: {"model":0,"token":true},
     * action: "post",
     * query: {},
     * filePath: "logo" upload下载 必须的字段
     */

    public String callback;
    public Prefix prefix;
    public String action;
    public JsonObject query;
    public String filePath;

    public static class Prefix {
        /**
         * model : 0
         * token : true
         */

        public int model;
        public boolean token;
    }
}

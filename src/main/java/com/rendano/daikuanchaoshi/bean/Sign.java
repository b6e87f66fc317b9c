package com.rendano.daikuanchaoshi.bean;

import com.google.gson.a.c;

/**
 * Plain holder for a signing response; the two JSON keys map onto fields whose Java names differ
 * from them.
 */
public class Sign {
    /**
     * Gson reads the JSON key "certificateurl" into this field, so renaming the field does not
     * change the wire name.
     */
    @c(a = "certificateurl")
    public String url;
    /**
     * returnurl
     */
    @c(a = "returnurl")
    public String listenerUrl;
}

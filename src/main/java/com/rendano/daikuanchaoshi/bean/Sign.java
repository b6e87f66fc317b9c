/*
 * Gson fills url from the certificateurl key and listenerUrl from returnurl.
 */
package com.rendano.daikuanchaoshi.bean;

import com.google.gson.annotations.SerializedName;

public class Sign {
    @SerializedName(value = "certificateurl")
    public String url;
    /**
     * returnurl
     */
    @SerializedName(value = "returnurl")
    public String listenerUrl;
}

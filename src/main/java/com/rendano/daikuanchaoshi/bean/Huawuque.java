/*
 * Wraps an int code, a message and a Gson JsonObject payload left unparsed for the caller to read.
 */
package com.rendano.daikuanchaoshi.bean;

import com.google.gson.JsonObject;

public class Huawuque {
    public int code;
    public JsonObject data;
    public String msg;
}

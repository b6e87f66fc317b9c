package com.rendano.daikuanchaoshi.bean;

import com.google.gson.o;

/**
 * data stays an unparsed Gson element for the caller to read further.
 */
public class Huawuque {
    public int code;
    public o data;
    public String msg;
}

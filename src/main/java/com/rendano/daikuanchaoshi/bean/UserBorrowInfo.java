package com.rendano.daikuanchaoshi.bean;

import com.google.gson.a.c;

public class UserBorrowInfo {
    public String total;

    /**
     * Each JSON key maps to a renamed field, and all values are Strings, so flags arrive as text,
     * not booleans.
     */
    @c(a = "iscallcontent")
    public String isNeedContent;
    @c(a = "iscallmsn")
    public String isNeedSms;

    @c(a = "isallowborrow")
    public String isBorrow;
    @c(a = "isallowborrowmsg")
    public String borrowMsg;

    @c(a = "borrowedcounts")
    public String borrowedCounts;

    @c(a = "isoverdue")
    public String isOverdue;
}

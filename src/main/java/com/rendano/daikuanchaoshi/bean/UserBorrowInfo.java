/*
 * Gson maps server keys such as iscallcontent, iscallmsn and isallowborrow onto renamed fields.
 * Every field, flags and counts included, is a String, so callers must parse values before any
 * numeric or boolean use.
 */
package com.rendano.daikuanchaoshi.bean;

import com.google.gson.annotations.SerializedName;

public class UserBorrowInfo {
    public String total;

    @SerializedName(value = "iscallcontent")
    public String isNeedContent;
    @SerializedName(value = "iscallmsn")
    public String isNeedSms;

    @SerializedName(value = "isallowborrow")
    public String isBorrow;
    @SerializedName(value = "isallowborrowmsg")
    public String borrowMsg;

    @SerializedName(value = "borrowedcounts")
    public String borrowedCounts;

    @SerializedName(value = "isoverdue")
    public String isOverdue;
}

/*
 * Holds one address with contact name and phone; Gson's SerializedName maps the lowercase JSON
 * keys username, userphone and addressid onto the camel-case fields.
 */
package com.rendano.daikuanchaoshi.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddPath implements Serializable{
    public String address;
    @SerializedName(value = "username") //映射服务器字段
    public String userName;
    @SerializedName(value = "userphone")
    public String userPhone;
    @SerializedName(value = "addressid")
    public int     addressId;

}

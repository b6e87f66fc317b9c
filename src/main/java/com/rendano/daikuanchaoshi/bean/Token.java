/*
 * Gson maps the server keys refesh_token, u_status, userfailjumpurl and usertype onto readable
 * field names, while token keeps its own name.
 */
package com.rendano.daikuanchaoshi.bean;

import com.google.gson.annotations.SerializedName;

public class Token {

    public String token;

    @SerializedName(value = "refesh_token")
    public String refreshToken;

    @SerializedName(value = "u_status")
    public int status;

    @SerializedName(value = "userfailjumpurl")
    public String url;

    @SerializedName(value = "usertype")
    public int userType;// 用户类型 0:注册流程 1:申请流程 2:其他流程(弹出提示框)

    @Override
    public String toString() {
        // Builds a one-line debug string; a null string prints inside its quotes, for example
        // token='null'.
        return "Token{" +
                "token='" + token + '\'' +
                ", refreshTokenToken='" + refreshToken + '\'' +
                ", status=" + status +
                ", url='" + url + '\'' +
                ", userType=" + userType +
                '}';
    }
}

/*
 * Holds the login response; Gson's SerializedName maps server keys such as u_status, refesh_token,
 * usertype, is_register, userfailjumpurl and userid onto other field names, while token and
 * show_user_manual match by name.
 */
package com.rendano.daikuanchaoshi.bean;

import com.google.gson.annotations.SerializedName;

public class Login {
    public String token;
    @SerializedName(value = "u_status")
    public int status;
    @SerializedName(value = "refesh_token")
    public String refreshToken;
    public int show_user_manual;
    @SerializedName(value = "usertype")
    public int userType;
    @SerializedName(value = "is_register")
    public boolean isRegister; //是否需要注册
    @SerializedName(value = "userfailjumpurl")
    public String url;
    @SerializedName(value = "userid")
    public String userId;
}

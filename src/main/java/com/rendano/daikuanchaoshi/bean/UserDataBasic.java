/*
 * Personal-info record with public fields, except marital_status, which is private and has no
 * accessor in this class.
 */
package com.rendano.daikuanchaoshi.bean;

public class UserDataBasic {

    public String user_name;
    public String idcard;
    public String u_province;
    public String u_city;
    public String u_area;
    public String u_address;
    public String wechat_no;
    private int marital_status;
    public boolean is_auth_yys;

    public String u_phone2; //备用手机号码
    public boolean isopenwechat; //是否开启微信输入

    public int creditmax;

    /**
     * Leaves strings null, booleans false and ints zero.
     */
    public UserDataBasic() {
    }

    /**
     * Sets only the seven identity and address fields; u_phone2, isopenwechat, is_auth_yys,
     * creditmax and marital_status keep their defaults.
     */
    public UserDataBasic(String user_name, String idcard, String u_province, String u_city, String u_area, String u_address, String wechat_no) {
        this.user_name = user_name;
        this.idcard = idcard;
        this.u_province = u_province;
        this.u_city = u_city;
        this.u_area = u_area;
        this.u_address = u_address;
        this.wechat_no = wechat_no;
    }

}

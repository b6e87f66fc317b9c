/*
 * Public-field city record; is_hot flags popular cities and isTitle is a separate flag.
 */
package com.rendano.daikuanchaoshi.bean;

public class SocialSecurityCity {
    public String first_letter;
    public String city_name;
    public String sb_login_name_tip;
    public String city_id;

    public boolean is_hot; // 是否是热门城市
    public boolean isTitle;
}

/*
 * Holds one banner: cover and content images, a link URL, ids, display and user type codes, a
 * login flag and share title, text, URL and icon.
 */
package com.rendano.daikuanchaoshi.bean;

public class Banner {
    public String facelinkurl;
    public int moduleid;
    public int bannerid;
    public String contentimage;
    public int displaytype;
    public String faceimage;
    public boolean isneedlogin;
    public int usertype;
    public String share_content;
    public String share_title;
    public String share_url;
    public String app_iocn;
}

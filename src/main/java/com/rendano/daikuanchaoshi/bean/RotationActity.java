/*
 * Holds one activity entry for PopupShow: share title, text, URL and icon, center id, name, image,
 * URL and description, and a login flag; it matches Act without place and type.
 */
package com.rendano.daikuanchaoshi.bean;

public class RotationActity {
    public boolean isneedlogin;
    public String activitysharetitle;
    public String activitysharecontent;
    public String activityshareurl;
    public String activitycenterurl;
    public String activitycenterimage;
    public String activitycentername;
    public int activitycenterid;
    public String activitycenterdesc;
    public String activityshareicon;
}

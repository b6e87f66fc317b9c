/*
 * Holds one activity entry in public fields: share title, text, URL and icon, a center entry with
 * id, name, image, URL and description, int place and type codes, and a login flag.
 */
package com.rendano.daikuanchaoshi.bean;

public class Act {
    public String activitysharetitle;
    public String activityshareurl;
    public String activityplaceicon;
    public int activityplace;
    public String activitysharecontent;
    public int activitytype;
    public String activityshareicon;
    public String activitycenterurl;
    public String activitycenterimage;
    public String activitycentername;
    public int activitycenterid;
    public String activitycenterdesc;
    public boolean isneedlogin;
}

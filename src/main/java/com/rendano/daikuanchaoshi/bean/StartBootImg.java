/*
 * Start-guide settings: type, version number, long start and stop times, link and remark.
 */
package com.rendano.daikuanchaoshi.bean;

public class StartBootImg {

    public int startguidetype;
    public int versionnumber;
    public long startguidestarttime;
    public long startguidestoptime;
    public String downloadlinkurl;
    public String remark;

}

/*
 * Holds one progress step: time, info text, result text and an int type.
 */
package com.rendano.daikuanchaoshi.bean;

public class Progress {
    public String audittime;
    public String progressinfo;
    public String auditrusult;
    public int audittype;
}

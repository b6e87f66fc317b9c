/*
 * Holds a result with return code and message, a transaction code, a name, an id number and other
 * fields, all as strings.
 */
package com.rendano.daikuanchaoshi.bean;

public class Compare {
    public String ret_code;
    public String transcode;
    public String be_idcard;
    public String result_auth;
    public String id_name;
    public String id_no;
    public String ret_msg;
}

/*
 * Public-field record of one message: name, number, type, body and a long date.
 */
package com.rendano.daikuanchaoshi.bean;

public class Sms {
    public String name;
    public String number;
    public String type;
    public String body;
    public long date;

}

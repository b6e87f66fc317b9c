/*
 * Holds share title, text, URL and icon as strings in a Serializable object.
 */
package com.rendano.daikuanchaoshi.bean;

import java.io.Serializable;

public class Share implements Serializable{ //使用序列化时候注意仍记得对类型混淆问题
    public String sharetitle;
    public String sharecontent;
    public String shareurl;
    public String shareicon;
}

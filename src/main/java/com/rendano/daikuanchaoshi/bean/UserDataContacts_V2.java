/*
 * Reduced contact record holding only a name and a phone number.
 */
package com.rendano.daikuanchaoshi.bean;

public class UserDataContacts_V2 {
    public String contactname;// 联系人姓名
    public String contactphone;// 联系人号码
}

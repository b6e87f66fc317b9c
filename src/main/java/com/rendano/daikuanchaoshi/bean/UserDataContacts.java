package com.rendano.daikuanchaoshi.bean;

/**
 * relateshipid holds the coded relation; relateship is a separate int.
 */
public class UserDataContacts {
    public String contactname;// 联系人姓名
    public String contactphone;// 联系人号码
    public int userid;// 被联系人id   DAIKUAN用户id
    public int contentusertype;// 邀请联系人类型 // 1:随借分借款用户 7:DAIKUAN新用户
    public int relateshipid;// 关系id   1同事 2朋友 3配偶 4同学
    public int relateship;
}

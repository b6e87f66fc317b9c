/*
 * Mutable user-state record with public fields and setters. Most setters return this so calls
 * chain, for example new User().setUPhone(p).setUStatus(1). The four setters for webpagetitle,
 * webpagedesc, userfailjumpurl and statusmsg return void and so must end a chain. The four fields
 * given "" defaults start non-null, while the other object fields start null.
 */
package com.rendano.daikuanchaoshi.bean;

import java.util.List;
import java.util.Map;

public class User {
    public int versionstatus;
    /**
     * Starts as an empty string, so a read before any set gives "" rather than null;
     * setUPhone(null) can still make it null.
     */
    public String u_phone = "";
    public int u_status;
    public boolean isnewactivity;
    public int phone_type;// 手机类型   手机类型 0:android和ios上安检  1:javeScript调用全民反欺诈  2:通过android获取运营商数据
    public boolean iscallcontent;
    public int isexistgesturepwd;
    public int canusertype;
    public int canusertypeCount;
    /**
     * Each element is a string-to-string map; the list itself stays null until it is set.
     */
    public List<Map<String, String>> userconverttypelist;
    public String webpagetitle;
    public String webpagedesc;
    public String userfailjumpurl;
    public boolean usercanborrow;// 能否申请借款
    public String usercanborrowmsg = "";
    /**
     * creditlimit and totle are floats while availablecredit is a String, so comparing them needs
     * parsing first.
     */
    public float creditlimit;
    public float totle;
    public boolean needsetpwd;
    public String userConvertStr = "";
    public String availablecredit;
    public boolean isoverdue;// 是否逾期
    public int borrowedcounts;
    public float borrow_takeoff_charge;

    public String old_card_no = "";

    /**
     * Held as a String, unlike the int userType in Token, so these codes compare as text such as
     * "1".
     */
    public String usertype;  //用户流程  1:老用户流程     0:注册流程          2:新用户流程      3:用户自定义流程链接

    public boolean is_need_re_bindcard;

    public int shortborrowedcounts;

    public String statusmsg;

    public User setUPhone(String u_phone) {
        this.u_phone = u_phone;
        return this;
    }

    public User setUStatus(int u_status) {
        this.u_status = u_status;
        return this;
    }

    public User setIsnewactivity(boolean isnewactivity) {
        this.isnewactivity = isnewactivity;
        return this;
    }

    public User setPhoneType(int phone_type) {
        this.phone_type = phone_type;
        return this;
    }

    public User setIscallcontent(boolean iscallcontent) {
        this.iscallcontent = iscallcontent;
        return this;
    }

    public User setIsexistgesturepwd(int isexistgesturepwd) {
        this.isexistgesturepwd = isexistgesturepwd;
        return this;
    }

    public User setCanusertype(int canusertype) {
        this.canusertype = canusertype;
        return this;
    }

    public User setCanusertypeCount(int canusertypeCount) {
        this.canusertypeCount = canusertypeCount;
        return this;
    }

    public User setUserconverttypelist(List<Map<String, String>> userconverttypelist) {
        this.userconverttypelist = userconverttypelist;
        return this;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit in the middle of a chain.
     */
    public void setWebpagetitle(String webpagetitle) {
        this.webpagetitle = webpagetitle;
    }

    public void setWebpagedesc(String webpagedesc) {
        this.webpagedesc = webpagedesc;
    }

    public void setUserfailjumpurl(String userfailjumpurl) {
        this.userfailjumpurl = userfailjumpurl;
    }

    /**
     * Writes usercanborrow although the setter is named isallowborrow; setIsallowborrowmsg
     * likewise writes usercanborrowmsg.
     */
    public User setIsallowborrow(boolean usercanborrow) {
        this.usercanborrow = usercanborrow;
        return this;
    }

    public User setIsallowborrowmsg(String usercanborrowmsg) {
        this.usercanborrowmsg = usercanborrowmsg;
        return this;
    }

    public User setCreditlimit(float creditlimit) {
        this.creditlimit = creditlimit;
        return this;
    }

    public User setTotle(float totle) {
        this.totle = totle;
        return this;
    }

    public User setNeedsetpwd(boolean needsetpwd) {
        this.needsetpwd = needsetpwd;
        return this;
    }

    public User setUserConvertStr(String userConvertStr) {
        this.userConvertStr = userConvertStr;
        return this;
    }

    public User setAvailablecredit(String availablecredit) {
        this.availablecredit = availablecredit;
        return this;
    }

    public User setIsoverdue(boolean isoverdue) {
        this.isoverdue = isoverdue;
        return this;
    }

    public User setBorrowedcounts(int borrowedcounts) {
        this.borrowedcounts = borrowedcounts;
        return this;
    }

    /**
     * Writes the snake_case field borrow_takeoff_charge; the setter uses camelCase.
     */
    public User setBorrowTakeoffCharge(float borrow_takeoff_charge) {
        this.borrow_takeoff_charge = borrow_takeoff_charge;
        return this;
    }

    /**
     * Overwrites the "" default, so passing null here makes old_card_no null.
     */
    public User setOldCardNo(String old_card_no) {
        this.old_card_no = old_card_no;
        return this;
    }

    public User setIsNeedReBindcard(boolean is_need_re_bindcard) {
        this.is_need_re_bindcard = is_need_re_bindcard;
        return this;
    }

    /**
     * Returns void, so in a chain it has to be the last call.
     */
    public void setStatusmsg(String statusmsg) {
        this.statusmsg = statusmsg;
    }
}

/*
 * Holds a recognition result as strings: return code and message, card image URLs, name, id
 * number, birth date, sex, address and issuing branch.
 */
package com.rendano.daikuanchaoshi.bean;

public class Ocr {
    public String ret_code;
    public String url_frontcard;
    public String start_card;
    public String date_birthday;
    public String id_name;
    public String id_no;
    public String ret_msg;
    public String addr_card;
    public String url_backcard;
    public String flag_sex;
    public String branch_issued;
    public String state_id;
}

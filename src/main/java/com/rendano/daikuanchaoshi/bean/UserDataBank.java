/*
 * Bank card record: card number, bank name, bank code and phone number, all strings.
 */
package com.rendano.daikuanchaoshi.bean;

public class UserDataBank {
    public String card_no;
    public String bank_name;
    public String bank_code;
    public String phone_no;
}

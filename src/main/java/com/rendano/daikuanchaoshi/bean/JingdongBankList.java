/*
 * Holds one bank card entry: bank id, bank name, logo URL, card number, reserved phone and a
 * default flag.
 */
package com.rendano.daikuanchaoshi.bean;

import java.io.Serializable;

@SuppressWarnings("unused")
public class JingdongBankList implements Serializable{
    public  String bank_log_url;
    public  String reserved_phone;
    public  int     bank_id;
    public  boolean Is_default;
    public  String bank_name;
    public  String bank_num;
}

/*
 * Holds order and payment request fields as strings, including order number, user and partner ids,
 * amount, goods name, notify URL, sign and rsa_private, plus int encryption_type and paytype
 * codes.
 */
package com.rendano.daikuanchaoshi.bean;

public class LianLianPay {
    public String no_order;
    public String user_id;
    public String oid_partner;
    public String valid_order;
    public String busi_partner;
    public String acct_name;
    public int encryption_type;
    public String id_no;
    public String name_goods;
    public String notify_url;
    public String money_order;
    public String info_order;
    public int paytype;
    public String sign;
    public String rsa_private;
    public String risk_control_parameters;
    public String merchant_order_time;
}

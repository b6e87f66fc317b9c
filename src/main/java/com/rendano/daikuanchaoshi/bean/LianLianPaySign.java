/*
 * Holds user id, account name, id and card numbers, id type, partner id, an int encryption type
 * and further string parameters, with no behavior.
 */
package com.rendano.daikuanchaoshi.bean;

public class LianLianPaySign {
    public  String user_id;
    public  String acct_name;
    public  String id_no;
    public  String card_no;
    public  String id_type;
    public  String oid_partner;
    public  int    encryption_type;
    public  String rsa_private;
    public  String sms_param;
    public  String risk_control_parameters;
    public  String repayment_no;
}

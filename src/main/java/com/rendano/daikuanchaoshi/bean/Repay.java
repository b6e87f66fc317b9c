/*
 * Carries the same fields as Record plus an int repaymentcount.
 */
package com.rendano.daikuanchaoshi.bean;

public class Repay {
    public int biil_price;
    public  String borrow_time;
    public int bill_no;
    public int orderusertype;
    public  String pay_time;
    public int repaymentcount;
    public int status;
    public int borrowing_id;
}

/*
 * Holds a payment result: status flag, time, order number, amount and message.
 */
package com.rendano.daikuanchaoshi.bean;

public class PayStatus {
    public boolean status;
    public String repaymenttime;
    public String orderno;
    public String payamount;
    public String msg;
}

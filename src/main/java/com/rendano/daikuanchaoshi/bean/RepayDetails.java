/*
 * Holds one repaid bill: a double amount, bill id and number, pay time and pay method name.
 */
package com.rendano.daikuanchaoshi.bean;

public class RepayDetails {
    public double repaidbiil_price;
    public int bill_id;
    public int bill_no;
    public String pay_time;
    public String paywayname;
}

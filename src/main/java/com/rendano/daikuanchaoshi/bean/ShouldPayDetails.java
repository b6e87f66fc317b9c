/*
 * Holds one due bill with double amounts for price, counter fee, overdue and surcharge, a selected
 * flag, and a bill id kept as a String.
 */
package com.rendano.daikuanchaoshi.bean;

public class ShouldPayDetails {
    public double biil_price;
    public String bill_id;
    public int bill_no;
    public int bill_status;
    public double counterfee;
    public double overdueprice;
    public String pay_time;
    public boolean selected;
    public double surchargeprice;
}

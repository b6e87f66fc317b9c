/*
 * Holds a repayment order: amounts in float and String fields, booleans that switch each payment
 * channel and installment option, per-channel messages, order type codes, a stop time in seconds
 * and the product as a PayDetailBean.
 */
package com.rendano.daikuanchaoshi.bean;

public class Pay {
    public boolean can_jd_pay_bdf_fenqi;
    public boolean can_jd_pay_heshi_fenqi;
    public boolean can_ll_pay_heshi_fenqi;
    public boolean can_jd_pay;
    public boolean ispaycredit;
    public String liquidateddamages;
    public boolean can_ll_pay;
    public String orderno;
    public float formservicecharge;
    public String ishwqfreetime;
    public  int repaymentstopsecond;
    /**
     * Float amounts are not exact for values such as 0.1; ReNewPay keeps several of the same
     * amounts as strings.
     */
    public float paytotalamount;
    public  boolean can_ll_daikou;
    public float overduefee;
    public float overduecharge;
    public String llquickPayMsg;
    public  boolean ispaidformservice;
    public float credit_charge;
    public float freerate;
    public float benjin;
    public  int paytypesort;
    public String jdquickPayMsg;
    public  String ll_daikou_quickPayMsg;
    public boolean can_jd_pay_hwq_fenqi;
    public boolean can_ll_pay_bdf_fenqi;
    public String matchfree;
    public String counter_charge;
    public  String principal;
    public  int deadlinetype;
    public  String originalrepaymentdate;
    public  int ordertype;
    public  PayDetailBean productmodel;
    public  boolean can_ll_pay_hwq_fenqi;
}

/*
 * Holds renewal payment data with many of Pay's names, but formservicecharge, overduefee,
 * overduecharge and freerate are Strings here where Pay uses float, plus renewal charge, date,
 * amount, days, count and message.
 */
package com.rendano.daikuanchaoshi.bean;

public class ReNewPay {
    /**
     * paytotalamount, credit_charge and benjin stay float, so code reading both classes must
     * handle each field's type separately.
     */
    public float paytotalamount;
    public boolean can_jd_pay_bdf_fenqi;
    public String renewalmsg;
    /**
     * overdue_charge as float and overduecharge as String are separate fields in this class.
     */
    public float overdue_charge;
    public String formservicecharge;
    public float credit_charge;
    public boolean can_jd_pay_heshi_fenqi;
    public  String renewalcharge;
    public String liquidateddamages;
    public String renewalrepaymentdate;
    public boolean can_ll_pay;
    public String orderno;
    public String renewalafteramount;
    public String ishwqfreetime;
    public float benjin;
    public boolean can_jd_pay_hwq_fenqi;
    public boolean can_ll_pay_heshi_fenqi;
    public  String overduefee;
    public boolean can_ll_daikou;
    public boolean can_ll_pay_bdf_fenqi;
    public int repaymentstopsecond;
    public int deadlinetype;
    public String overduecharge;
    public boolean can_jd_pay;
    public  String principal;
    public  String originalrepaymentdate;
    public String llquickPayMsg;
    public int ordertype;
    public boolean bi;
    public int renewalcount;
    public String freerate;
    public boolean ispaycredit;
    public int paytypesort;
    public String jdquickPayMsg;
    public String ll_daikou_quickPayMsg;
    public String renewaldays;
    public boolean can_ll_pay_hwq_fenqi;
    public boolean ispaidformservice;
}

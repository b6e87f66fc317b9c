/*
 * Has the same seven fields as Record: int price, bill number, user type, status and borrowing id,
 * plus time strings.
 */
package com.rendano.daikuanchaoshi.bean;

public class ShouldPay {
    public int biil_price;
    public  String borrow_time;
    public int bill_no;
    public int orderusertype;
    public  String pay_time;
    public int status;
    public int borrowing_id;
}

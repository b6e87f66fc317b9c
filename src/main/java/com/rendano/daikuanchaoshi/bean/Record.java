/*
 * Holds one bill record: ints for price, bill number, order user type, status and borrowing id,
 * plus borrow and pay times as strings.
 */
package com.rendano.daikuanchaoshi.bean;

public class Record {
    public int biil_price;
    public  String borrow_time;
    public int bill_no;
    public int orderusertype;
    public  String pay_time;
    public int status;
    public int borrowing_id;
}

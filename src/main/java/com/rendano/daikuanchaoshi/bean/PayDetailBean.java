/*
 * Holds a product's id, name, title, image URL, price string and an array of property values.
 */
package com.rendano.daikuanchaoshi.bean;

public class PayDetailBean {

    public String productprice;
    public String[] propertyvaluelist;
    public  int productid;
    public  String productname;
    public  String productimgurl ;
    public  String producttitle;

}

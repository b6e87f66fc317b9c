/*
 * Holds one school's id and name with its province, city and region names.
 */
package com.rendano.daikuanchaoshi.bean;

public class School{
    public  String region_name;
    public  String city_name;
    public  String school_name;
    public  String school_id;
    public  String province_name;
}

/*
 * Job record: company name, address parts, phone, social-security upload state, and entry and
 * working times.
 */
package com.rendano.daikuanchaoshi.bean;

public class UserDataWork {
    public String companyname;
    public String c_province;
    public String c_city;
    public String c_area;
    public String c_address;
    public String companyphone;
    public boolean isuploadshebao;
    public String shebao_content;
    public String entry_time;
    public String working_time;


    /**
     * Leaves strings null and isuploadshebao false.
     */
    public UserDataWork() {
    }

    /**
     * Fills only the six company fields; isuploadshebao stays false and shebao_content, entry_time
     * and working_time stay null.
     */
    public UserDataWork(String companyname, String c_province, String c_city, String c_area, String c_address, String companyphone) {
        this.companyname = companyname;
        this.c_province = c_province;
        this.c_city = c_city;
        this.c_area = c_area;
        this.c_address = c_address;
        this.companyphone = companyphone;
    }
}

/*
 * School and education record with public fields and two constructors.
 */
package com.rendano.daikuanchaoshi.bean;

public class UserDataStu {
    public String school;                     //学校
    public String schoolname;
    public int eduyear;
    public int education;             //学历
    public String schoolprovince;
    public String schoolcity;
    public String schoolarea;
    public String schooladdress;
    public String proclass;

    /**
     * Leaves strings null and eduyear and education at zero.
     */
    public UserDataStu() {}

    /**
     * Copies all nine arguments in order. eduyear and education are adjacent ints, so passing them
     * in swapped order still compiles and stores the wrong values.
     */
    public UserDataStu(String school, String schoolname, int eduyear, int education, String schoolprovince, String schoolcity, String schoolarea, String schooladdress, String proclass) {
        this.school = school;
        this.schoolname = schoolname;
        this.eduyear = eduyear;
        this.education = education;
        this.schoolprovince = schoolprovince;
        this.schoolcity = schoolcity;
        this.schoolarea = schoolarea;
        this.schooladdress = schooladdress;
        this.proclass = proclass;
    }
}

/*
 * Groups four lists of UserDataErr by section with an int audittype; any list may be null until
 * assigned.
 */
package com.rendano.daikuanchaoshi.bean;

import java.util.ArrayList;

public class RejectErrList {
    public  int audittype ;
    public ArrayList<UserDataErr> stu_err ;
    public ArrayList<UserDataErr> work_err ;
    public ArrayList<UserDataErr> info_err ;
    public  ArrayList<UserDataErr> idcard_err ;
}

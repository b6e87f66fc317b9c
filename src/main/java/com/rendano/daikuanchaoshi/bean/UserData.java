package com.rendano.daikuanchaoshi.bean;

import java.util.List;

/**
 * Groups the profile sections; any section missing from the JSON stays null.
 */
public class UserData {
    public UserDataBasic userinfo;// 个人信息
    public UserDataStu stu_info;// 学生信息
    public UserDataBank bank_info;// 银行卡信息
    public List<UserDataContacts> contacts_list;// 紧急联系人
    public UserDataCar car_info;// 车辆信息
    public UserDataAutomatic newocrdetection;// 自动化检测
    public UserDataWork workinfo;// 职业信息
    public UserDataConfig infoconfig;// 其他信息开关
    public UserDataICCard iccardimage;//抵押信息
    public Collectionmobile collectionmobile;//采集手机信息
}

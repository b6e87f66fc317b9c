package com.rendano.daikuanchaoshi.bean;

/**
 * Registration time is a String, not parsed here.
 */
public class UserDataCar {
    public String carno;
    public String engineno;
    public String vin;// 车辆识别码: 车身号码
    public String carregtime; // 车辆登记日期
    public int cartype; // 车辆类型 1:个人客车  2:货运货车  3:拖拉机   4:摩托车
}

package com.rendano.daikuanchaoshi.bean;

/**
 * 抵押信息
 */

public class UserDataICCard {

    public boolean isupload_yys;//是否传运营商身份证明
    public boolean isholdiccard;//是否托管抵押
    public boolean isuploadpositiveimg;//是否上传正面图片
    public boolean isuploadothersideimg;//是否上传图面图片
    public boolean isuploadhandiccardimg;///是否上传手持身份证图片
    public boolean isupload_drivinglicensefront;///是否上传驾驶证正面照片
    public boolean isupload_drivinglicensebehind;///是否上传驾驶证背面照片
    public boolean isupload_drivingregistration;///是否上传行驶证
    public boolean isupload_shebao;///是否上传社保

    /**
     * Missing from the JSON reads as 0, the "not applied" state.
     */
    public int mortgagestatus; /// 抵押申请状态  0:没申请 1：待审核 2：有效

}

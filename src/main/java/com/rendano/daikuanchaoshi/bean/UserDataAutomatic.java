/*
 * Upload-state flags for detection, ocr, yys and zhima, plus the detection order id.
 */
package com.rendano.daikuanchaoshi.bean;

public class UserDataAutomatic {
    public boolean isuploaddetection;// 是否传递检测
    public boolean isuploadocr;// 是否传递ocr
    public boolean isupload_yys;// 是否上传运营商
    public boolean isuploadzhima;// 是否上传芝麻
    public String detectionorder;// 检测的order_id
}

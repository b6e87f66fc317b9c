/*
 * Four boolean entrance switches, each false until it is set.
 */
package com.rendano.daikuanchaoshi.bean;

public class UserDataConfig {
    public boolean openshebaoentrance;//是否启用社保
    public boolean openoldworkingentrance;//是否启用旧的工作
    public boolean openocrworkingentrance;//是否启用ocr搜索
    public boolean openzhimatrance;//是否启用芝麻
}

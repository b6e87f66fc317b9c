package com.rendano.daikuanchaoshi.bean;

import java.io.Serializable;

/**
 * 公共的选择类目
 */

@SuppressWarnings("unused")
public class Item implements Serializable {

    /**
     * 名称
     */
    public String name;

    /**
     * 图片
     */
    public int img;

    /**
     * 选中状态
     */
    public boolean isSelected;

    /**
     * 标识
     */
    public int position;
}

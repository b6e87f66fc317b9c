package com.rendano.daikuanchaoshi.bean;

/**
 * PickerArea is what every picker node has: its id and name.
 */
public class PickerArea {
    /**
     * Subtypes such as PickerCounty add nothing and share these two fields.
     */
    protected String areaId;
    protected String areaName;
}

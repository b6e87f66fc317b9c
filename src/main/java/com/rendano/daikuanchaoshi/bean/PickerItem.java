/*
 * Holds one dictionary option: an int id, a name and an int type.
 */
package com.rendano.daikuanchaoshi.bean;

@SuppressWarnings("unused")
public class PickerItem {
    public int dict_id;
    public String dict_name;
    public int dict_type;
}

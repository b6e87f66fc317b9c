/*
 * Holds twelve lists of PickerItem options, one per field; each stays null until assigned, so
 * callers must check before iterating.
 */
package com.rendano.daikuanchaoshi.bean;

import java.util.List;

public class PickerLists {
    public List<PickerItem> gsxz;
    public List<PickerItem> stuxueli;
    public List<PickerItem> xinyongka;
    public List<PickerItem> lxrgx;
    public List<PickerItem> eduyear;
    public List<PickerItem> zhiwu;
    public List<PickerItem> qslxrgx;
    public List<PickerItem> carlx;
    public List<PickerItem> hyzk;
    public List<PickerItem> xueli;
    public List<PickerItem> ysr;
    public List<PickerItem> carlicense;
}

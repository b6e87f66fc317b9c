/*
 * Extends PickerArea with a province id and a list of PickerCounty children, the middle level
 * between PickerProvince and county.
 */
package com.rendano.daikuanchaoshi.bean;

import java.util.ArrayList;
import java.util.List;

public class PickerCity extends PickerArea {
    private String provinceId;
    private List<PickerCounty> counties;

    public PickerCity() {
        counties = new ArrayList<>();
    }

    /**
     * Copies counties into a new ArrayList, so later edits to the caller's list don't reach this
     * city; a null list throws NullPointerException.
     */
    public PickerCity(String provinceId, String areaId, String areaName, List<PickerCounty> counties) {
        this.provinceId = provinceId;
        this.areaId = areaId;
        this.areaName = areaName;
        this.counties = new ArrayList<>();
        this.counties.addAll(counties);
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public List<PickerCounty> getCounties() {
        return counties;
    }

    /**
     * Keeps the given list itself, unlike the constructor.
     */
    public void setCounties(List<PickerCounty> counties) {
        this.counties = counties;
    }
}

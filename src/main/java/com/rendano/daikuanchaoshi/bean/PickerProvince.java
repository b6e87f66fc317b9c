/*
 * Top level of the area tree: extends PickerArea with a list of PickerCity entries.
 */
package com.rendano.daikuanchaoshi.bean;

import java.util.ArrayList;
import java.util.List;

public class PickerProvince extends PickerArea {
    private List<PickerCity> cities;

    public PickerProvince() {
        cities = new ArrayList<>();
    }

    /**
     * Copies cities into a new ArrayList, while setCities keeps the caller's list; a null argument
     * here throws NullPointerException.
     */
    public PickerProvince(String areaId, String areaName, List<PickerCity> cities) {
        this.areaId = areaId;
        this.areaName = areaName;
        this.cities = new ArrayList<>();
        this.cities.addAll(cities);
    }

    public List<PickerCity> getCities() {
        return cities;
    }

    public void setCities(List<PickerCity> cities) {
        this.cities = cities;
    }
}

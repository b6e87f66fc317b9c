package com.rendano.daikuanchaoshi.bean;

/**
 * PickerCounty is a county-level picker node.
 */
public class PickerCounty extends PickerArea {
}

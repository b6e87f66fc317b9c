/*
 * Holds update details: a list of update notes, a boolean flag, package size, a display version
 * string, an update URL and a float version number.
 */
package com.rendano.daikuanchaoshi.bean;

import java.io.Serializable;
import java.util.List;

public class HTMLBean implements Serializable {
    public  List<String> updatecontent;
    public boolean wherefaceupdate;
    public String packagesize;
    public String showversionnumber;
    public String updateurl;
    public float appversionnumber;
}

/*
 * Describes an app package: download URL, size, two version fields, a minimum compatible version,
 * an app type and a list of update notes.
 */
package com.rendano.daikuanchaoshi.bean;

import java.io.Serializable;
import java.util.List;

public class Apk implements Serializable {
    public List<String> update_content;
    public String apk_url;
    public int min_compatible_version;
    public int apptype;
    public String apk_o_version;
    public String package_size;
    public int apk_i_version;
}

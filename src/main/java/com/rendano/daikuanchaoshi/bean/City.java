/*
 * Holds one region record whose id, parent id, level, status and flags are all kept as strings.
 */
package com.rendano.daikuanchaoshi.bean;

public class City {
    public String parent_id;
    public String level;
    public String name;
    public String id;
    public String can_collect_sb;
    public String status;
}

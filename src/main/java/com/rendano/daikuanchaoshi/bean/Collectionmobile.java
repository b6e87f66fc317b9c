/*
 * Holds two URL strings and an int type code, with no behavior.
 */
package com.rendano.daikuanchaoshi.bean;

public class Collectionmobile {
    public String collectionmoilelistenurl;
    public int collmobiletype;
    public String collectionmoilejumpurl;
}

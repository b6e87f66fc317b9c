/*
 * Wraps one private string, startguidelist, with no constructor or accessors.
 */
package com.rendano.daikuanchaoshi.bean;

public class StartGuideBean {

    private String startguidelist;


}

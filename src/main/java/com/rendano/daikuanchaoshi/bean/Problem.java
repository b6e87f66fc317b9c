/*
 * Holds one FAQ entry: int id, title and content.
 */
package com.rendano.daikuanchaoshi.bean;

public class Problem {
    public String content;
    public int faqid;
    public String title;
}

/*
 * Holds a title and content pair with a show flag, all set through the only constructor.
 */
package com.rendano.daikuanchaoshi.bean;

public class PayGridItem {
    public String title;
    public String content;
    public boolean showStatus;

    public PayGridItem(String title, String content, boolean showStatus) {
        this.title = title;
        this.content = content;
        this.showStatus = showStatus;
    }
}

/*
 * Holds an exit prompt's content, button text and URL plus an int id.
 */
package com.rendano.daikuanchaoshi.bean;

public class Exitprompt {
    public int appexitpromptid;
    public String appexitpromptcontent;
    public String buttocontent;
    public String appexitprompturl;

    public Exitprompt() {
    }

    /**
     * Sets only the three strings; appexitpromptid stays 0, as it does with the empty constructor.
     */
    public Exitprompt(String appexitpromptcontent, String buttocontent, String appexitprompturl) {
        this.appexitpromptcontent = appexitpromptcontent;
        this.buttocontent = buttocontent;
        this.appexitprompturl = appexitprompturl;
    }
}

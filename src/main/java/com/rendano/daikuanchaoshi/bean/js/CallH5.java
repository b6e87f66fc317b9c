package com.rendano.daikuanchaoshi.bean.js;

/**
 * Values sent from the page to call back into H5.
 */
public class CallH5 {

    /**
     * value : j:zhimaiv
     * callName : h:
     */

    public String value;
    public String callName;
}

/*
 * Wraps one URL string; Parameter keeps a list of these in authdomainlist.
 */
package com.rendano.daikuanchaoshi.bean;

public class AuthDomain {
    public String authdomainurl;
}

/*
 * Error payload pairing a message string with an int error code.
 */
package com.rendano.daikuanchaoshi.bean;

public class UserDataErr {
    public String err_msg;
    public int err_code;
}

/*
 * Holds three strings, period, payback and time, with no behavior.
 */
package com.rendano.daikuanchaoshi.bean;

public class PaybackPeriod {
    public String period;
    public String payback;
    public String time;
}

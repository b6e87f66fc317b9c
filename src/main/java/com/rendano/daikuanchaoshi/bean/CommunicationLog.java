/*
 * Holds one call record, the other party's number, the call time and the call type, as private
 * strings behind getters and setters that neither check nor convert values.
 */
package com.rendano.daikuanchaoshi.bean;

/**
 * 通信运营商
 */
@SuppressWarnings("unused")
public class CommunicationLog {

    /**
     * 对端号码
     */
    private String callphone;

    /**
     * 呼叫时间
     */
    private String calltime;

    /**
     * 呼叫类型
     */
    private String calltype;

    public String getCallphone() {
        return callphone;
    }

    public void setCallphone(String callphone) {
        this.callphone = callphone;
    }

    public String getCalltime() {
        return calltime;
    }

    public void setCalltime(String calltime) {
        this.calltime = calltime;
    }

    /**
     * Returns whatever string was last set, or null if none was; no fixed set of values is
     * enforced.
     */
    public String getCalltype() {
        return calltype;
    }

    public void setCalltype(String calltype) {
        this.calltype = calltype;
    }

}

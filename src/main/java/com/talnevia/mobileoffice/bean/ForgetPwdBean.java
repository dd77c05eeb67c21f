/*
 * Holds a success flag and a message, stored as msg; both are read-only.
 */
package com.talnevia.mobileoffice.bean;

public class ForgetPwdBean {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}

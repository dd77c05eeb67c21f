/*
 * Pairs a read-only result (success and msg) with phone and psw fields that a caller sets, so one
 * object serves both as the request values and as the outcome.
 */
package com.talnevia.mobileoffice.bean;

public class ChangePwdBean {

    private boolean success;
    private String msg;
    private String phone;
    private String psw;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPsw() {
        return psw;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }
}

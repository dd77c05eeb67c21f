package com.talnevia.mobileoffice.bean;

public class ForgetPwdBean {

    private String msg;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}

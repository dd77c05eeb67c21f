package com.talnevia.mobileoffice.bean;

public class CommonRespBean {

    private String message;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}

package com.talnevia.mobileoffice.bean;

public class InsuranceAddBean {

    private String message;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}

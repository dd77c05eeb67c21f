package com.talnevia.mobileoffice.bean;

public class UpdateAvatarBean {

    private String data;
    private boolean success;

    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}

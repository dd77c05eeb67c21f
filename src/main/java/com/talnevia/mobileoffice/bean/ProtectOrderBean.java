package com.talnevia.mobileoffice.bean;

public class ProtectOrderBean {

    private double data;
    private boolean success;

    public double getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}

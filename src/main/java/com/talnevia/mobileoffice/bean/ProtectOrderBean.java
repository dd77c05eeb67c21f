/*
 * Holds a success flag and a single double value, both read only through getters.
 */
package com.talnevia.mobileoffice.bean;

public class ProtectOrderBean {

    private boolean success;
    private double data;

    public boolean isSuccess() {
        return success;
    }

    public double getData() {
        return data;
    }
}

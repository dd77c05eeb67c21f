/*
 * Holds a success flag and a single String data value, both read only through getters.
 */
package com.talnevia.mobileoffice.bean;

public class UpdateAvatarBean {

    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}

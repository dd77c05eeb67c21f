/*
 * Holds a success flag and a message, readable only; nothing here assigns them.
 */
package com.talnevia.mobileoffice.bean;

public class CustomerAddPDBean {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}

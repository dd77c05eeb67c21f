/*
 * Carries only a message string, which stays null unless filled from outside.
 */
package com.talnevia.mobileoffice.bean;

public class BaseBean {

    private String message;

    public String getMessage() {
        return message;
    }
}

/*
 * Immutable pair of a type and a status string, set once at construction; the constructor takes
 * type first, then status.
 */
package com.talnevia.mobileoffice.bean;

public class CustomerScreenEventBean {

    private String status;
    private String type;

    public CustomerScreenEventBean(String type, String status) {
        this.type = type;
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}

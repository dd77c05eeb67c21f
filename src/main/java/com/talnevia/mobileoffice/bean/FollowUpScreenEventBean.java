/*
 * Immutable holder for a start date, an end date and a status, all strings set once.
 */
package com.talnevia.mobileoffice.bean;

public class FollowUpScreenEventBean {

    private String endDate;
    private String startDate;
    private String status;

    /**
     * Takes start before end; nothing here checks that start precedes end or that either one is
     * non-null.
     */
    public FollowUpScreenEventBean(String startDate, String endDate, String status) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.status = status;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }
}

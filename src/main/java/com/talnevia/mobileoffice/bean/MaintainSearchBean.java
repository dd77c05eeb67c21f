/*
 * Mutable search criteria: a begin time and an end time as strings, plus an int settlement status,
 * each with a getter and a setter.
 */
package com.talnevia.mobileoffice.bean;

public class MaintainSearchBean {

    private String callBeginTime;
    private String callEndTime;
    /**
     * Defaults to 0 until set; nothing here restricts its range.
     */
    private int settlementStatus;

    public String getCallBeginTime() {
        return callBeginTime;
    }

    public void setCallBeginTime(String callBeginTime) {
        this.callBeginTime = callBeginTime;
    }

    public String getCallEndTime() {
        return callEndTime;
    }

    public void setCallEndTime(String callEndTime) {
        this.callEndTime = callEndTime;
    }

    public int getSettlementStatus() {
        return settlementStatus;
    }

    public void setSettlementStatus(int settlementStatus) {
        this.settlementStatus = settlementStatus;
    }
}

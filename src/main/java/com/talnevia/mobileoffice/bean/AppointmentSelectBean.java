/*
 * Mutable filter values: a start and end time plus reservationFrom and reservationStatus. All are
 * strings left null until set, and nothing checks that start precedes end.
 */
package com.talnevia.mobileoffice.bean;

public class AppointmentSelectBean {

    private String endTime;
    /**
     * These are Strings here, while PageDataBean holds these codes as ints, so comparing them
     * needs a conversion.
     */
    private String reservationFrom;
    private String reservationStatus;
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getReservationFrom() {
        return reservationFrom;
    }

    public void setReservationFrom(String reservationFrom) {
        this.reservationFrom = reservationFrom;
    }

    public String getReservationStatus() {
        return reservationStatus;
    }

    public void setReservationStatus(String reservationStatus) {
        this.reservationStatus = reservationStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}

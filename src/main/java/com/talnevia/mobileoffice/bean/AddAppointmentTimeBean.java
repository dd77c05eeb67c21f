/*
 * Mutable holder of six time strings, one getter and setter each. Nothing parses, validates or
 * links them, so startTime may be set after endTime and nothing checks their order.
 */
package com.talnevia.mobileoffice.bean;

public class AddAppointmentTimeBean {

    private String chooseTime;
    private String defineReservationTime;
    /**
     * defineReservationTime and editorReservationTime are independent fields; setting one never
     * touches the other or chooseTime.
     */
    private String editorReservationTime;
    private String endTime;
    private String startTime;
    /**
     * time is not derived from startTime or endTime, and changing either leaves it as it was.
     */
    private String time;

    public String getChooseTime() {
        return chooseTime;
    }

    public void setChooseTime(String chooseTime) {
        this.chooseTime = chooseTime;
    }

    public String getDefineReservationTime() {
        return defineReservationTime;
    }

    public void setDefineReservationTime(String defineReservationTime) {
        this.defineReservationTime = defineReservationTime;
    }

    public String getEditorReservationTime() {
        return editorReservationTime;
    }

    public void setEditorReservationTime(String editorReservationTime) {
        this.editorReservationTime = editorReservationTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

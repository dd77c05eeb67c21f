/*
 * Holds the attendance window times: a success flag and a data object with begin and end times for
 * two separate pairs, atte and dealer. Every value is a string, read-only.
 */
package com.talnevia.mobileoffice.bean;

public class AttendanceIndexBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Times are kept as text, so any comparison or arithmetic needs the caller to parse them
         * first.
         */
        private String atteBeginTime;
        private String atteEndTime;
        private String dealerBeginTime;
        private String dealerEndTime;

        public String getAtteBeginTime() {
            return atteBeginTime;
        }

        public String getAtteEndTime() {
            return atteEndTime;
        }

        public String getDealerBeginTime() {
            return dealerBeginTime;
        }

        public String getDealerEndTime() {
            return dealerEndTime;
        }
    }
}

/*
 * Wraps a success flag and four attendance figures (late, early leave, missing punch and total
 * absence), all as Strings. They display as received, and a missing one is null rather than zero.
 */
package com.talnevia.mobileoffice.bean;

public class PersonalAttendanceSta {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String beLateCount;
        private String leaveEarlyCount;
        private String nonPunchCount;
        private String totalAbsence;

        public String getBeLateCount() {
            return beLateCount;
        }

        public String getLeaveEarlyCount() {
            return leaveEarlyCount;
        }

        public String getNonPunchCount() {
            return nonPunchCount;
        }

        public String getTotalAbsence() {
            return totalAbsence;
        }
    }
}

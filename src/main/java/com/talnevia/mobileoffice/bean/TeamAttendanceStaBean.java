/*
 * Holds a success flag and a DataBean of attendance counts: late, leaving early, no punch,
 * punch-in, punch-out and the two totals. All counts are Strings, so callers must parse them, for
 * example with Integer.parseInt, before comparing or summing them. A null or non-numeric value
 * would make that parse throw.
 */
package com.talnevia.mobileoffice.bean;

public class TeamAttendanceStaBean {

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
        private String punchInCount;
        private String punchOutCount;
        private String totalPunchInCount;
        private String totalPunchOutCount;

        public String getBeLateCount() {
            return beLateCount;
        }

        public String getLeaveEarlyCount() {
            return leaveEarlyCount;
        }

        public String getNonPunchCount() {
            return nonPunchCount;
        }

        public String getPunchInCount() {
            return punchInCount;
        }

        public String getPunchOutCount() {
            return punchOutCount;
        }

        public String getTotalPunchInCount() {
            return totalPunchInCount;
        }

        public String getTotalPunchOutCount() {
            return totalPunchOutCount;
        }
    }
}

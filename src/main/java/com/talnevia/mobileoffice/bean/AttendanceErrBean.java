/*
 * Holds attendance exceptions as two independent lists under data: absences, each with a numeric
 * type, entry date and user name, and punch records, each with address, date, time and user name.
 * The top level has no success flag.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class AttendanceErrBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Either list can be null when not filled, so callers must check each one on its own
         * before iterating.
         */
        private List<AbsenceTimesBean> absenceTimes;
        private List<AttendancesBean> attendances;

        public List<AbsenceTimesBean> getAbsenceTimes() {
            return absenceTimes;
        }

        public List<AttendancesBean> getAttendances() {
            return attendances;
        }

        public static class AbsenceTimesBean {

            /**
             * absenceType is a plain int with no mapping defined here, so it reads as 0 when
             * absent.
             */
            private int absenceType;
            private String entryDate;
            private String userName;

            public int getAbsenceType() {
                return absenceType;
            }

            public String getEntryDate() {
                return entryDate;
            }

            public String getUserName() {
                return userName;
            }
        }

        public static class AttendancesBean {

            private String punchAddress;
            /**
             * Punch date and punch time are separate strings, so building a full timestamp means
             * combining the two.
             */
            private String punchDate;
            private String punchTime;
            private String userName;

            public String getPunchAddress() {
                return punchAddress;
            }

            public String getPunchDate() {
                return punchDate;
            }

            public String getPunchTime() {
                return punchTime;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}

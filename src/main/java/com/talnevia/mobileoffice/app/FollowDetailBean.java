/*
 * Read-only follow-up detail response: a success flag and one DataBean of client fields, all
 * strings including the two visit dates. There are getters only, so values can be set only by
 * reflection and otherwise read false or null.
 */
package com.talnevia.mobileoffice.app;

public class FollowDetailBean {

    private boolean success;
    /**
     * Stays null unless filled, so callers must check it before reading any client field.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String clientName;
        private String clientStatus;
        private String clientType;
        private String id;
        private String lastVisitDate;
        private String nextVisitDate;
        private String phone;
        private String remark;

        public String getClientName() {
            return clientName;
        }

        public String getClientStatus() {
            return clientStatus;
        }

        public String getClientType() {
            return clientType;
        }

        public String getId() {
            return id;
        }

        public String getLastVisitDate() {
            return lastVisitDate;
        }

        public String getNextVisitDate() {
            return nextVisitDate;
        }

        public String getPhone() {
            return phone;
        }

        public String getRemark() {
            return remark;
        }
    }
}

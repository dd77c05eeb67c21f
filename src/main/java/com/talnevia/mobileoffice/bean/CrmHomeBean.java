/*
 * Carries a success flag and one record of five counts, read through getters only. No setter or
 * constructor assigns these fields, so they are set from outside the class and stay null or false
 * until then.
 */
package com.talnevia.mobileoffice.bean;

public class CrmHomeBean {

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
         * The counts are strings, not numbers, so a caller doing arithmetic must parse them and
         * handle null first.
         */
        private String clientCount;
        private String clientFollowCount;
        private String clueCount;
        private String clueFollowCount;
        private String dealCount;

        public String getClientCount() {
            return clientCount;
        }

        public String getClientFollowCount() {
            return clientFollowCount;
        }

        public String getClueCount() {
            return clueCount;
        }

        public String getClueFollowCount() {
            return clueFollowCount;
        }

        public String getDealCount() {
            return dealCount;
        }
    }
}

/*
 * Holds a clue list response: a success flag, a list of clue items and a separate countNum. Each
 * item exposes customer name, phone, source type, contact type, next contact time and id, all as
 * read-only strings.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class CluesBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ClueItem> clues;
        /**
         * countNum is read as given and not computed from clues.size(), so the two can differ;
         * code that shows a total or decides whether more exist should use the field it means.
         */
        private int countNum;

        public List<ClueItem> getClues() {
            return clues;
        }

        public int getCountNum() {
            return countNum;
        }

        public static class ClueItem {

            private String clueSourceType;
            private String contractType;
            private String customerName;
            /**
             * The clue id is a string, so it is compared and passed on as text.
             */
            private String id;
            /**
             * The next contact time is held as raw text and has to be parsed before any date
             * comparison.
             */
            private String nextContractTime;
            private String phone;

            public String getClueSourceType() {
                return clueSourceType;
            }

            public String getContractType() {
                return contractType;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getId() {
                return id;
            }

            public String getNextContractTime() {
                return nextContractTime;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}

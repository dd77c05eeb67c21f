/*
 * Holds a card-page response: a success flag and a data object with address, name,
 * self-introduction and an edited flag, all read-only.
 */
package com.talnevia.mobileoffice.bean;

public class CardPageBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String address;
        private String dealerName;
        private String selfIntroduction;
        /**
         * hasEdited is a primitive boolean, so it reads false whenever it was not supplied.
         */
        private boolean hasEdited;

        public String getAddress() {
            return address;
        }

        public String getDealerName() {
            return dealerName;
        }

        public String getSelfIntroduction() {
            return selfIntroduction;
        }

        public boolean isHasEdited() {
            return hasEdited;
        }
    }
}

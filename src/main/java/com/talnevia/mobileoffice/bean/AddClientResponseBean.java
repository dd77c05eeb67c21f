/*
 * Response with success, message and a list of client entries, each a name and a numeric id.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class AddClientResponseBean {

    private boolean success;
    private String message;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String clientName;
        /**
         * An int, so an absent id reads as 0 rather than null.
         */
        private int id;

        public String getClientName() {
            return clientName;
        }

        public int getId() {
            return id;
        }
    }
}

package com.talnevia.mobileoffice.bean;

import java.util.List;

public class AddClientResponseBean {

    private List<DataBean> data;
    private String message;
    private boolean success;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataBean {

        private String clientName;
        private int id;

        public String getClientName() {
            return clientName;
        }

        public int getId() {
            return id;
        }
    }
}

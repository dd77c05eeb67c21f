package com.talnevia.mobileoffice.bean;

public class NewServiceResponseBean {

    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataBean {

        private int monthCount;
        private int weekCount;

        public int getMonthCount() {
            return monthCount;
        }

        public int getWeekCount() {
            return weekCount;
        }
    }
}

/*
 * Wraps a success flag and a data object with a monthly and a weekly int counter. A counter that
 * was never set reads 0, which looks the same as a real count of zero.
 */
package com.talnevia.mobileoffice.bean;

public class NewServiceResponseBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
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

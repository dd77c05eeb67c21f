/*
 * Wraps a success flag and a list of order summaries, each with a creation date string, an int id,
 * a number string, a double price and an int status.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class OrderListBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String createDate;
        private int id;
        private String number;
        private double price;
        /**
         * status is an int code; an unset entry reads as 0.
         */
        private int status;

        public String getCreateDate() {
            return createDate;
        }

        public int getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public double getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }
    }
}

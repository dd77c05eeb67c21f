/*
 * Holds a list of entries, each with an id and name plus a brand id and brand name, under a
 * success flag and message.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class ChooseCarAudiResponseBean {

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

        /**
         * The brand id and name have setters while id and name do not, so a caller can attach or
         * change the brand on each entry after parsing.
         */
        private int carBrandId;
        private String carBrandName;
        private int id;
        private String name;

        public int getCarBrandId() {
            return carBrandId;
        }

        public void setCarBrandId(int carBrandId) {
            this.carBrandId = carBrandId;
        }

        public String getCarBrandName() {
            return carBrandName;
        }

        public void setCarBrandName(String carBrandName) {
            this.carBrandName = carBrandName;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

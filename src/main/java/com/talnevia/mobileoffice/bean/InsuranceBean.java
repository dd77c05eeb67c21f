package com.talnevia.mobileoffice.bean;

import java.util.List;

public class InsuranceBean {

    private List<DataBean> data;
    private boolean success;

    public List<DataBean> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataBean {

        private String businessTotal;
        private String companyName;
        private int id;
        private String number;
        private String trafficInsurance;

        public String getBusinessTotal() {
            return businessTotal;
        }

        public String getCompanyName() {
            return companyName;
        }

        public int getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getTrafficInsurance() {
            return trafficInsurance;
        }
    }
}

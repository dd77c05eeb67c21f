/*
 * Holds a success flag and a list of insurance entries, each with an id, a company name, a number
 * and two amounts. The amounts are strings, so callers must parse them before doing any
 * arithmetic.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class InsuranceBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * No setter or constructor sets these fields; they keep null or 0 until filled from outside.
     */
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

/*
 * Holds a success flag and one detailed insurance record: company, insured party, mobile, number,
 * end date, and a set of coverage amounts with their deductibles. Unlike InsuranceBean, the
 * amounts here are doubles. An absent amount therefore defaults to 0.0 rather than null, and
 * cannot be told apart from a real zero. The record is read-only through getters.
 */
package com.talnevia.mobileoffice.bean;

public class InsuranceDetailBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String companyName;
        /**
         * Coverage and deductible amounts are doubles; binary floating point cannot hold every
         * decimal exactly, so sums of them may show rounding.
         */
        private double dlw;
        private double dlwDeductible;
        /**
         * The end date is a plain string, returned unchanged.
         */
        private String endDate;
        private double glass;
        /**
         * A numeric company id kept separately from the companyName text; nothing here keeps the
         * two in step.
         */
        private int insureCompanyId;
        private String insured;
        private String mobile;
        private String number;
        private double personLiabilityDeductible;
        private double personLiabilityInsurance;
        private double scratch;
        private double selfCombustion;
        private double theftDeductible;
        private double theftInsurance;
        private double thirdPartyDeductible;
        private double thirdPartyInsurance;
        private double trafficInsurance;
        private double vehicleShipRisks;
        private double water;

        public String getCompanyName() {
            return companyName;
        }

        public double getDlw() {
            return dlw;
        }

        public double getDlwDeductible() {
            return dlwDeductible;
        }

        public String getEndDate() {
            return endDate;
        }

        public double getGlass() {
            return glass;
        }

        public int getInsureCompanyId() {
            return insureCompanyId;
        }

        public String getInsured() {
            return insured;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNumber() {
            return number;
        }

        public double getPersonLiabilityDeductible() {
            return personLiabilityDeductible;
        }

        public double getPersonLiabilityInsurance() {
            return personLiabilityInsurance;
        }

        public double getScratch() {
            return scratch;
        }

        public double getSelfCombustion() {
            return selfCombustion;
        }

        public double getTheftDeductible() {
            return theftDeductible;
        }

        public double getTheftInsurance() {
            return theftInsurance;
        }

        public double getThirdPartyDeductible() {
            return thirdPartyDeductible;
        }

        public double getThirdPartyInsurance() {
            return thirdPartyInsurance;
        }

        public double getTrafficInsurance() {
            return trafficInsurance;
        }

        public double getVehicleShipRisks() {
            return vehicleShipRisks;
        }

        public double getWater() {
            return water;
        }
    }
}

/*
 * Holds a DataBean with one salary breakdown and, unlike most beans here, no success flag. Amounts
 * such as actual amount, basic salary, income tax, bonus, security fund and social are Strings.
 * Two lists of DetailListBean name and amount pairs sit beside pusTotalAmount and subTotalAmount.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class UserSalaryBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String actualAmount;
        private String basicSalary;
        private String incomeTax;
        private String performanceBonus;
        /**
         * plusTempList and subTempList share the DetailListBean type. This class neither sums
         * either list nor checks it against the totals, so any such check falls to the caller.
         */
        private List<DetailListBean> plusTempList;
        private String pusTotalAmount;
        private String securityFund;
        private String social;
        private List<DetailListBean> subTempList;
        private String subTotalAmount;

        public String getActualAmount() {
            return actualAmount;
        }

        public String getBasicSalary() {
            return basicSalary;
        }

        public String getIncomeTax() {
            return incomeTax;
        }

        public String getPerformanceBonus() {
            return performanceBonus;
        }

        public List<DetailListBean> getPlusTempList() {
            return plusTempList;
        }

        public String getPusTotalAmount() {
            return pusTotalAmount;
        }

        public String getSecurityFund() {
            return securityFund;
        }

        public String getSocial() {
            return social;
        }

        public List<DetailListBean> getSubTempList() {
            return subTempList;
        }

        public String getSubTotalAmount() {
            return subTotalAmount;
        }

        /**
         * Each entry is a name with its amount as a String.
         */
        public static class DetailListBean {

            private String amount;
            private String name;

            public String getAmount() {
                return amount;
            }

            public String getName() {
                return name;
            }
        }
    }
}

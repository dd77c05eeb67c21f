/*
 * Models one response as plain getter and setter beans that a JSON mapper can fill by matching
 * names. The outer bean holds a success flag, a code, a message and one DataBean. DataBean holds
 * an int count, one ClaimMoneyBean with two text totals, and a list of ClaimsBean records. No
 * method checks, converts or copies anything: each getter returns the stored reference and each
 * setter overwrites it. Fields missing from the input therefore stay null, false or 0, so a caller
 * walking getData(), then getClaims() or getClaimMoney(), must guard each step against null.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

/**
 * Mutable, with the implicit no-argument constructor. Every setter replaces a field in place, and
 * nothing synchronizes access, so an instance shared across threads needs outside locking.
 */
public class MainTainListResponseBean {


    /**
     * success : true
     * code : 0
     * message : null
     */

    private boolean success;
    /**
     * Primitive int, so a missing key reads as 0, and 0 can't be told apart from a code actually
     * sent as 0.
     */
    private int code;
    /**
     * Stays null when the key is absent or sent as null, so code that displays it needs its own
     * fallback text.
     */
    private String message;
    /**
     * Null when the payload is missing, so every path through getData() must check it before
     * reaching the claims or the totals.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload node: a count, one totals object and a list of records. The count is stored on its
     * own and nothing here ties it to the list size.
     */
    public static class DataBean {

        /**
         * Int, so a missing key gives 0. Nothing compares it with claims.size(), so a value of 37
         * alongside a five-element list is kept exactly as sent.
         */
        private int countNum;
        private ClaimMoneyBean claimMoney;
        /**
         * Null if the key is absent and empty if sent as an empty array, so iterate only after a
         * null check.
         */
        private List<ClaimsBean> claims;

        /**
         * Returns the held object itself, not a copy, so changes made through it change this bean.
         */
        public ClaimMoneyBean getClaimMoney() {
            return claimMoney;
        }

        public void setClaimMoney(ClaimMoneyBean claimMoney) {
            this.claimMoney = claimMoney;
        }

        public int getCountNum() {
            return countNum;
        }

        public void setCountNum(int countNum) {
            this.countNum = countNum;
        }

        /**
         * Returns the stored list itself, so adding or removing through it edits this bean's data.
         */
        public List<ClaimsBean> getClaims() {
            return claims;
        }

        /**
         * Stores the given list without copying, so later changes to that list show up here too.
         */
        public void setClaims(List<ClaimsBean> claims) {
            this.claims = claims;
        }

        /**
         * One record. Fields typed Object hold whatever the JSON value was turned into, which may
         * be null, text, a number or a nested structure, so reading them needs an instanceof
         * check. The String fields hold text that must be parsed before any arithmetic.
         */
        public static class ClaimsBean {

            /**
             * Primitive int: a missing key gives 0, which can't be told apart from a real id of 0.
             */
            private int id;
            /**
             * Typed Object, so its runtime class depends on the input. String.valueOf on a null
             * Object yields the text "null", so check for null before turning it into text.
             */
            private Object number;
            private Object contractId;
            private Object organizationId;
            private Object repairStoreId;
            private Object repairStoreDefault;
            private Object coverageFlag;
            private Object coverageTypeCode;
            private Object transferInfoFlag;
            /**
             * Text, not a number, so compare it only after parsing. As strings,
             * "12000".compareTo("9000") is negative, so 12000 would sort before 9000.
             */
            private String kilometers;
            private Object estimateAmount;
            /**
             * Kept as text, so grouping commas like those in the ClaimMoneyBean sample survive.
             * Double.parseDouble("3,659.15") throws NumberFormatException, so strip commas before
             * parsing.
             */
            private String workAmount;
            private Object trailerAmount;
            private Object dealerAmount;
            private Object remark;
            private Object claimAmount;
            private Object claimAmountTypeCode;
            private Object repairAmountTypeCode;
            /**
             * Text amount with the same parsing rule as workAmount.
             */
            private String repairPartAmount;
            private Object repairCompany;
            private Object claimBankBranch;
            private Object claimAccountName;
            private Object claimAccount;
            private Object trailerBankBranch;
            private Object trailerAccountName;
            private Object trailerAccount;
            /**
             * Free text, possibly null, shown or stored as received.
             */
            private String fault;
            private String result;
            /**
             * Text amount: strip grouping commas before parsing, and check for null first.
             */
            private String paymentAmount;
            /**
             * Raw date text. No format is enforced here, so parse it with the format the input
             * actually uses and expect null when it is absent.
             */
            private String paymentDate;
            private Object paymentBank;
            private Object financeRemark;
            private Object applyUserId;
            private Object applyDate;
            private String agreeDate;
            /**
             * Typed Object, so a status sent as 1 and one sent as "1" land as different types.
             * Convert both sides to one form before comparing.
             */
            private Object reviewStatus;
            /**
             * Typed Object even though it counts something, so check for null and the runtime type
             * before using it in arithmetic.
             */
            private Object reviewCount;
            private Object reviewNodeId;
            private Object financialReviewCount;
            private Object financialReviewNodeId;
            private Object financialReviewStatus;
            private Object nowDate;
            private String applyUser;
            private String settlement;
            private String vehicleModelName;
            private String vinNumber;
            private String objCreatedate;
            /**
             * Wildcard element type: elements come back as whatever the mapper builds, so reading
             * one needs a cast or an instanceof check. No part type is defined here.
             */
            private List<?> partList;
            /**
             * Text amount like the others, declared last although its accessors come first below.
             */
            private String repairAmount;

            public String getRepairAmount() {
                return repairAmount;
            }

            public void setRepairAmount(String repairAmount) {
                this.repairAmount = repairAmount;
            }

            /**
             * Returns the primitive, never null, and 0 when the key was absent.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns Object, so a caller wanting text must handle both null and non-string
             * values.
             */
            public Object getNumber() {
                return number;
            }

            public void setNumber(Object number) {
                this.number = number;
            }

            public Object getContractId() {
                return contractId;
            }

            public void setContractId(Object contractId) {
                this.contractId = contractId;
            }

            public Object getOrganizationId() {
                return organizationId;
            }

            public void setOrganizationId(Object organizationId) {
                this.organizationId = organizationId;
            }

            public Object getRepairStoreId() {
                return repairStoreId;
            }

            public void setRepairStoreId(Object repairStoreId) {
                this.repairStoreId = repairStoreId;
            }

            public Object getRepairStoreDefault() {
                return repairStoreDefault;
            }

            public void setRepairStoreDefault(Object repairStoreDefault) {
                this.repairStoreDefault = repairStoreDefault;
            }

            public Object getCoverageFlag() {
                return coverageFlag;
            }

            public void setCoverageFlag(Object coverageFlag) {
                this.coverageFlag = coverageFlag;
            }

            public Object getCoverageTypeCode() {
                return coverageTypeCode;
            }

            public void setCoverageTypeCode(Object coverageTypeCode) {
                this.coverageTypeCode = coverageTypeCode;
            }

            public Object getTransferInfoFlag() {
                return transferInfoFlag;
            }

            public void setTransferInfoFlag(Object transferInfoFlag) {
                this.transferInfoFlag = transferInfoFlag;
            }

            public String getKilometers() {
                return kilometers;
            }

            public void setKilometers(String kilometers) {
                this.kilometers = kilometers;
            }

            public Object getEstimateAmount() {
                return estimateAmount;
            }

            public void setEstimateAmount(Object estimateAmount) {
                this.estimateAmount = estimateAmount;
            }

            public String getWorkAmount() {
                return workAmount;
            }

            public void setWorkAmount(String workAmount) {
                this.workAmount = workAmount;
            }

            public Object getTrailerAmount() {
                return trailerAmount;
            }

            public void setTrailerAmount(Object trailerAmount) {
                this.trailerAmount = trailerAmount;
            }

            public Object getDealerAmount() {
                return dealerAmount;
            }

            public void setDealerAmount(Object dealerAmount) {
                this.dealerAmount = dealerAmount;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getClaimAmount() {
                return claimAmount;
            }

            public void setClaimAmount(Object claimAmount) {
                this.claimAmount = claimAmount;
            }

            public Object getClaimAmountTypeCode() {
                return claimAmountTypeCode;
            }

            public void setClaimAmountTypeCode(Object claimAmountTypeCode) {
                this.claimAmountTypeCode = claimAmountTypeCode;
            }

            public Object getRepairAmountTypeCode() {
                return repairAmountTypeCode;
            }

            public void setRepairAmountTypeCode(Object repairAmountTypeCode) {
                this.repairAmountTypeCode = repairAmountTypeCode;
            }

            public String getRepairPartAmount() {
                return repairPartAmount;
            }

            public void setRepairPartAmount(String repairPartAmount) {
                this.repairPartAmount = repairPartAmount;
            }

            public Object getRepairCompany() {
                return repairCompany;
            }

            public void setRepairCompany(Object repairCompany) {
                this.repairCompany = repairCompany;
            }

            public Object getClaimBankBranch() {
                return claimBankBranch;
            }

            public void setClaimBankBranch(Object claimBankBranch) {
                this.claimBankBranch = claimBankBranch;
            }

            public Object getClaimAccountName() {
                return claimAccountName;
            }

            public void setClaimAccountName(Object claimAccountName) {
                this.claimAccountName = claimAccountName;
            }

            public Object getClaimAccount() {
                return claimAccount;
            }

            public void setClaimAccount(Object claimAccount) {
                this.claimAccount = claimAccount;
            }

            public Object getTrailerBankBranch() {
                return trailerBankBranch;
            }

            public void setTrailerBankBranch(Object trailerBankBranch) {
                this.trailerBankBranch = trailerBankBranch;
            }

            public Object getTrailerAccountName() {
                return trailerAccountName;
            }

            public void setTrailerAccountName(Object trailerAccountName) {
                this.trailerAccountName = trailerAccountName;
            }

            public Object getTrailerAccount() {
                return trailerAccount;
            }

            public void setTrailerAccount(Object trailerAccount) {
                this.trailerAccount = trailerAccount;
            }

            public String getFault() {
                return fault;
            }

            public void setFault(String fault) {
                this.fault = fault;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public String getPaymentAmount() {
                return paymentAmount;
            }

            public void setPaymentAmount(String paymentAmount) {
                this.paymentAmount = paymentAmount;
            }

            public String getPaymentDate() {
                return paymentDate;
            }

            public void setPaymentDate(String paymentDate) {
                this.paymentDate = paymentDate;
            }

            public Object getPaymentBank() {
                return paymentBank;
            }

            public void setPaymentBank(Object paymentBank) {
                this.paymentBank = paymentBank;
            }

            public Object getFinanceRemark() {
                return financeRemark;
            }

            public void setFinanceRemark(Object financeRemark) {
                this.financeRemark = financeRemark;
            }

            public Object getApplyUserId() {
                return applyUserId;
            }

            public void setApplyUserId(Object applyUserId) {
                this.applyUserId = applyUserId;
            }

            public Object getApplyDate() {
                return applyDate;
            }

            public void setApplyDate(Object applyDate) {
                this.applyDate = applyDate;
            }

            public String getAgreeDate() {
                return agreeDate;
            }

            public void setAgreeDate(String agreeDate) {
                this.agreeDate = agreeDate;
            }

            public Object getReviewStatus() {
                return reviewStatus;
            }

            public void setReviewStatus(Object reviewStatus) {
                this.reviewStatus = reviewStatus;
            }

            public Object getReviewCount() {
                return reviewCount;
            }

            public void setReviewCount(Object reviewCount) {
                this.reviewCount = reviewCount;
            }

            public Object getReviewNodeId() {
                return reviewNodeId;
            }

            public void setReviewNodeId(Object reviewNodeId) {
                this.reviewNodeId = reviewNodeId;
            }

            public Object getFinancialReviewCount() {
                return financialReviewCount;
            }

            public void setFinancialReviewCount(Object financialReviewCount) {
                this.financialReviewCount = financialReviewCount;
            }

            public Object getFinancialReviewNodeId() {
                return financialReviewNodeId;
            }

            public void setFinancialReviewNodeId(Object financialReviewNodeId) {
                this.financialReviewNodeId = financialReviewNodeId;
            }

            public Object getFinancialReviewStatus() {
                return financialReviewStatus;
            }

            public void setFinancialReviewStatus(Object financialReviewStatus) {
                this.financialReviewStatus = financialReviewStatus;
            }

            public Object getNowDate() {
                return nowDate;
            }

            public void setNowDate(Object nowDate) {
                this.nowDate = nowDate;
            }

            public String getApplyUser() {
                return applyUser;
            }

            public void setApplyUser(String applyUser) {
                this.applyUser = applyUser;
            }

            public String getSettlement() {
                return settlement;
            }

            public void setSettlement(String settlement) {
                this.settlement = settlement;
            }

            public String getVehicleModelName() {
                return vehicleModelName;
            }

            public void setVehicleModelName(String vehicleModelName) {
                this.vehicleModelName = vehicleModelName;
            }

            public String getVinNumber() {
                return vinNumber;
            }

            public void setVinNumber(String vinNumber) {
                this.vinNumber = vinNumber;
            }

            public String getObjCreatedate() {
                return objCreatedate;
            }

            public void setObjCreatedate(String objCreatedate) {
                this.objCreatedate = objCreatedate;
            }

            /**
             * Returns the stored list as is, which may be null or hold elements of any type.
             */
            public List<?> getPartList() {
                return partList;
            }

            /**
             * Accepts a list of any element type, and nothing checks that its entries share one
             * class.
             */
            public void setPartList(List<?> partList) {
                this.partList = partList;
            }
        }
        /**
         * Two totals held as text. Both stay null if the key is absent, so supply a default before
         * display.
         */
        public static class ClaimMoneyBean {

            /**
             * repaireAmountCount : 3,659.15
             * payAmountCount : 0.00
             */

            private String repaireAmountCount;
            /**
             * Text, as the sample above shows, so "0.00".equals("0") is false. Compare parsed
             * values instead, with grouping commas removed first.
             */
            private String payAmountCount;


            /**
             * The field name matches the key in the sample above. Renaming the field would stop a
             * name-matching mapper from filling it.
             */
            public String getRepaireAmountCount() {
                return repaireAmountCount;
            }

            public void setRepaireAmountCount(String repaireAmountCount) {
                this.repaireAmountCount = repaireAmountCount;
            }

            public String getPayAmountCount() {
                return payAmountCount;
            }

            public void setPayAmountCount(String payAmountCount) {
                this.payAmountCount = payAmountCount;
            }
        }
    }
}

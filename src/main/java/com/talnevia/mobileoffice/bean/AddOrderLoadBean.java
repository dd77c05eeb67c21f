/*
 * Order payload with setters only: customer, charge user, price, flags, remark and a diyJson
 * string, plus lists of component and product lines. Having no getters, its values can only be
 * read back through reflection. Every amount, count and rate is a String, so formatting is the
 * caller's job, and nothing here computes or checks one value from another.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class AddOrderLoadBean {

    private String chargeUserId;
    private List<ComponentListBean> componentList;
    private String customerId;
    /**
     * diyJson is held as an already-encoded string; nothing here parses or validates it.
     */
    private String diyJson;
    /**
     * insuranced and loaned are Strings, not booleans, so whatever text the caller sets is kept as
     * is.
     */
    private String insuranced;
    private String loaned;
    private String price;
    private List<ProductListBean> productList;
    private String remark;

    public void setChargeUserId(String chargeUserId) {
        this.chargeUserId = chargeUserId;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here; the same
     * holds for setProductList.
     */
    public void setComponentList(List<ComponentListBean> componentList) {
        this.componentList = componentList;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDiyJson(String diyJson) {
        this.diyJson = diyJson;
    }

    public void setInsuranced(String insuranced) {
        this.insuranced = insuranced;
    }

    public void setLoaned(String loaned) {
        this.loaned = loaned;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * One component line. totalTransactionPrice is set independently: setting count to "2" and
     * oldProductPrice to "100" leaves it as whatever the caller gave, not "200".
     */
    public static class ComponentListBean {

        private String componentId;
        private String count;
        private String discountAmount;
        /**
         * Both the rate and the amount are stored, and no rule ties one to the other.
         */
        private String discountRate;
        private String name;
        private String oldProductPrice;
        private String totalTransactionPrice;

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOldProductPrice(String oldProductPrice) {
            this.oldProductPrice = oldProductPrice;
        }

        public void setTotalTransactionPrice(String totalTransactionPrice) {
            this.totalTransactionPrice = totalTransactionPrice;
        }
    }

    /**
     * One product line with the same price fields as ComponentListBean, but with productId and
     * productName where that class has componentId and name.
     */
    public static class ProductListBean {

        private String count;
        private String discountAmount;
        private String discountRate;
        private String oldProductPrice;
        private String productId;
        private String productName;
        private String totalTransactionPrice;

        public void setCount(String count) {
            this.count = count;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }

        public void setOldProductPrice(String oldProductPrice) {
            this.oldProductPrice = oldProductPrice;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setTotalTransactionPrice(String totalTransactionPrice) {
            this.totalTransactionPrice = totalTransactionPrice;
        }
    }
}

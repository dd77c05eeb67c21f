/*
 * Wraps a response with a success flag, an int code, a message and a data object. The data object
 * holds a client id, name and phone, coupon, plate and VIN numbers, and a list of component lines.
 * The component lines here keep count as an int and the amounts as doubles, while
 * OpenOrderBean.ComponentListBean keeps them as Strings, so moving values between the two needs
 * conversion such as String.valueOf.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class OpenOrderScanBean {

    private boolean success;
    /**
     * code and message are read independently of success; when absent they are 0 and null.
     */
    private int code;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int clientId;
        private String clientName;
        private String clientPhone;
        private List<ComponentListBean> componentList;
        private String couponNo;
        private String plateNo;
        private String vinNo;

        public int getClientId() {
            return clientId;
        }

        public String getClientName() {
            return clientName;
        }

        public String getClientPhone() {
            return clientPhone;
        }

        public List<ComponentListBean> getComponentList() {
            return componentList;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public String getVinNo() {
            return vinNo;
        }

        public static class ComponentListBean {

            private String code;
            private int componentId;
            /**
             * A missing count or amount reads as 0 or 0.0, which cannot be told apart from a real
             * zero.
             */
            private int count;
            private double discountAmount;
            private String models;
            private String name;
            private double oldProductPrice;
            private String specification;
            private String typeName;

            public String getCode() {
                return code;
            }

            public int getComponentId() {
                return componentId;
            }

            public int getCount() {
                return count;
            }

            public double getDiscountAmount() {
                return discountAmount;
            }

            public String getModels() {
                return models;
            }

            public String getName() {
                return name;
            }

            public double getOldProductPrice() {
                return oldProductPrice;
            }

            public String getSpecification() {
                return specification;
            }

            public String getTypeName() {
                return typeName;
            }
        }
    }
}

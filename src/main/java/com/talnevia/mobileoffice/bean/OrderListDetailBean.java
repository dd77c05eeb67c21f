/*
 * Holds one order's detail: a success flag and a data object with totals, a remark, an extra JSON
 * string, two int flags, and lists of component and product lines. Nearly all amounts and counts
 * are Strings, including price, discount, counts and each line's rates and totals. They can be
 * shown as they are, but arithmetic needs parsing. Fields are only read through getters, and
 * unfilled ones are null, 0 or false.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class OrderListDetailBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String componentCount;
        private List<ComponentListBean> componentList;
        private String discount;
        /**
         * diyJson is kept as a raw String and is not decoded into objects here; a caller must
         * parse it itself.
         */
        private String diyJson;
        /**
         * insuranced and loaned are ints rather than booleans, so they are tested against a
         * number; both read 0 when absent.
         */
        private int insuranced;
        private int loaned;
        private String price;
        private String productCount;
        private List<ProductListBean> productList;
        private String remark;

        public String getComponentCount() {
            return componentCount;
        }

        public List<ComponentListBean> getComponentList() {
            return componentList;
        }

        public String getDiscount() {
            return discount;
        }

        public String getDiyJson() {
            return diyJson;
        }

        public int getInsuranced() {
            return insuranced;
        }

        public int getLoaned() {
            return loaned;
        }

        public String getPrice() {
            return price;
        }

        public String getProductCount() {
            return productCount;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * Component lines here carry no code, id or old price, unlike
         * OpenOrderBean.ComponentListBean, and are not Parcelable, so they cannot go into a Bundle
         * as they are.
         */
        public static class ComponentListBean {

            private String count;
            private String discountAmount;
            private String discountRate;
            private String name;
            private String specification;
            private String totalTransactionPrice;
            private String typeName;

            public String getCount() {
                return count;
            }

            public String getDiscountAmount() {
                return discountAmount;
            }

            public String getDiscountRate() {
                return discountRate;
            }

            public String getName() {
                return name;
            }

            public String getSpecification() {
                return specification;
            }

            public String getTotalTransactionPrice() {
                return totalTransactionPrice;
            }

            public String getTypeName() {
                return typeName;
            }
        }

        /**
         * Product lines name the product through productName, while ProductBean.DataBean.ListBean
         * uses name. They also keep count as a String where ListBean has an int, so mapping
         * between the two needs both a rename and a conversion.
         */
        public static class ProductListBean {

            private String brandName;
            private String color;
            private String count;
            private String discountAmount;
            private String discountRate;
            private String imgPath;
            private String productName;
            private String standards;
            private String totalTransactionPrice;
            private String vehicleName;

            public String getBrandName() {
                return brandName;
            }

            public String getColor() {
                return color;
            }

            public String getCount() {
                return count;
            }

            public String getDiscountAmount() {
                return discountAmount;
            }

            public String getDiscountRate() {
                return discountRate;
            }

            public String getImgPath() {
                return imgPath;
            }

            public String getProductName() {
                return productName;
            }

            public String getStandards() {
                return standards;
            }

            public String getTotalTransactionPrice() {
                return totalTransactionPrice;
            }

            public String getVehicleName() {
                return vehicleName;
            }
        }
    }
}

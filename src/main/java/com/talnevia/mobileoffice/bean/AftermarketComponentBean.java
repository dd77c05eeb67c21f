/*
 * Response with a success flag and a list of component entries. Each entry is a mutable
 * Parcelable, so it can travel in an Intent or Bundle. writeToParcel and the Parcel constructor
 * handle the same fifteen fields in the same order, and CREATOR links the two. createUserId has a
 * setter but no getter, yet it is still parceled.
 */
package com.talnevia.mobileoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AftermarketComponentBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private String code;
        private int componentId;
        private int count;
        private String discountAmount;
        private String discountRate;
        /**
         * id is stored apart from componentId; both are ints that default to 0, and both are
         * parceled.
         */
        private int id;
        private String models;
        private String name;
        private String oldProductPrice;
        private String price;
        private String specification;
        /**
         * Prices, discounts and totals are strings; nothing here derives totalTransactionPrice
         * from count and price.
         */
        private String totalTransactionPrice;
        private String typeName;
        private boolean couponNo;
        private String createUserId;

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument one; it
         * leaves every field at its default.
         */
        public DataBean() {
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getComponentId() {
            return componentId;
        }

        public void setComponentId(int componentId) {
            this.componentId = componentId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModels() {
            return models;
        }

        public void setModels(String models) {
            this.models = models;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOldProductPrice() {
            return oldProductPrice;
        }

        public void setOldProductPrice(String oldProductPrice) {
            this.oldProductPrice = oldProductPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getTotalTransactionPrice() {
            return totalTransactionPrice;
        }

        public void setTotalTransactionPrice(String totalTransactionPrice) {
            this.totalTransactionPrice = totalTransactionPrice;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public boolean isCouponNo() {
            return couponNo;
        }

        public void setCouponNo(boolean couponNo) {
            this.couponNo = couponNo;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        @Override
        public int describeContents() {
            // 0 means the contents hold no file descriptors.
            return 0;
        }

        /**
         * The write order is the format: the Parcel constructor reads the same sequence, so
         * adding, dropping or swapping a write without the matching read shifts every later value.
         * For example, a missing writeInt(count) would make the reader take discountAmount's data
         * as count.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeInt(this.componentId);
            dest.writeInt(this.count);
            dest.writeString(this.discountAmount);
            dest.writeString(this.discountRate);
            dest.writeInt(this.id);
            dest.writeString(this.models);
            dest.writeString(this.name);
            dest.writeString(this.oldProductPrice);
            dest.writeString(this.price);
            dest.writeString(this.specification);
            dest.writeString(this.totalTransactionPrice);
            dest.writeString(this.typeName);
            // The boolean goes out as one byte, 1 for true and 0 for false.
            dest.writeByte(this.couponNo ? (byte) 1 : (byte) 0);
            dest.writeString(this.createUserId);
        }

        /**
         * Reached through CREATOR when a DataBean is unparceled; its reads must stay in
         * writeToParcel's order.
         */
        protected DataBean(Parcel in) {
            this.code = in.readString();
            this.componentId = in.readInt();
            this.count = in.readInt();
            this.discountAmount = in.readString();
            this.discountRate = in.readString();
            this.id = in.readInt();
            this.models = in.readString();
            this.name = in.readString();
            this.oldProductPrice = in.readString();
            this.price = in.readString();
            this.specification = in.readString();
            this.totalTransactionPrice = in.readString();
            this.typeName = in.readString();
            // Any nonzero byte reads as true, matching the 1 written for true.
            this.couponNo = in.readByte() != 0;
            this.createUserId = in.readString();
        }

        /**
         * Android finds this public static final field by the name CREATOR when unparceling, so it
         * must keep that name and form.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}

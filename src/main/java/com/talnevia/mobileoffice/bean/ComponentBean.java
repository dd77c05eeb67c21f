/*
 * Holds a component list under a success flag. Each list entry describes one priced item
 * (component id, count, name, model, specification, type name and several price fields) and
 * implements Parcelable so it can be handed between Android components. Count, discount amount and
 * rate, old price and total price have setters, so a caller can adjust quantity and pricing on an
 * entry while id, name and current price stay read-only.
 */
package com.talnevia.mobileoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ComponentBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Parcelable requires writeToParcel, the Parcel constructor and CREATOR to cover the same
         * twelve fields in the same order.
         */
        public static class ListBean implements Parcelable {

            private int componentId;
            private int count;
            /**
             * Amounts and rates are strings, so any arithmetic on them needs parsing first, and a
             * null value must be handled before parsing.
             */
            private String discountAmount;
            private String discountRate;
            private int id;
            private String models;
            private String name;
            private String oldProductPrice;
            private String price;
            private String specification;
            private String totalTransactionPrice;
            private String typeName;

            /**
             * The no-argument constructor leaves ints at 0 and strings at null.
             */
            public ListBean() {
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

            /**
             * count is an int that can be set to any value, including zero or negative; nothing
             * here checks it.
             */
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

            public String getModels() {
                return models;
            }

            public String getName() {
                return name;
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

            public String getSpecification() {
                return specification;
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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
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
            }

            /**
             * Must read in exactly the write order: for example, swapping the reads of count and
             * discountAmount would try to read an int where a string was written and misalign
             * every field after it.
             */
            protected ListBean(Parcel in) {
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
            }

            /**
             * Android finds this static CREATOR by name when unparceling; createFromParcel
             * delegates to the Parcel constructor, and newArray gives typed arrays for lists.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}

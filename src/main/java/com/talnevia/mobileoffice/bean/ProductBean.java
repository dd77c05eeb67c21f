/*
 * Holds a success flag and a data object whose list contains product entries. Only the entries
 * implement Parcelable, so each can be passed on its own between Android components while the
 * wrappers cannot. Each entry has getters and setters for all sixteen fields, including a choose
 * flag that is parcelled with the product data. writeToParcel and the Parcel constructor handle
 * the fields in the same order, with the boolean stored as one byte.
 */
package com.talnevia.mobileoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductBean {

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
         * Money values mix types: guidancePrice, oldProductPrice and price are doubles, while
         * discountAmount, discountRate and totalTransactionPrice are Strings. Calculations over an
         * entry therefore need both reading styles.
         */
        public static class ListBean implements Parcelable {

            private String brandName;
            private String color;
            private int count;
            private String discountAmount;
            private String discountRate;
            private double guidancePrice;
            private int id;
            private String imgPath;
            private String name;
            private double oldProductPrice;
            private double price;
            private int productId;
            private String standards;
            private String totalTransactionPrice;
            private String vehicleName;
            /**
             * The choose flag is written to and read from the parcel too, so its value survives
             * passing the entry between components.
             */
            private boolean choose;

            /**
             * Used to build entries through setters; all fields start as null, 0, 0.0 or false.
             */
            public ListBean() {
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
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

            public double getGuidancePrice() {
                return guidancePrice;
            }

            public void setGuidancePrice(double guidancePrice) {
                this.guidancePrice = guidancePrice;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImgPath() {
                return imgPath;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getOldProductPrice() {
                return oldProductPrice;
            }

            public void setOldProductPrice(double oldProductPrice) {
                this.oldProductPrice = oldProductPrice;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getStandards() {
                return standards;
            }

            public void setStandards(String standards) {
                this.standards = standards;
            }

            public String getTotalTransactionPrice() {
                return totalTransactionPrice;
            }

            public void setTotalTransactionPrice(String totalTransactionPrice) {
                this.totalTransactionPrice = totalTransactionPrice;
            }

            public String getVehicleName() {
                return vehicleName;
            }

            public void setVehicleName(String vehicleName) {
                this.vehicleName = vehicleName;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            /**
             * Returns 0 because the entry holds only strings, numbers and a boolean, and no file
             * descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the sixteen fields as strings, ints, doubles and one byte in a fixed order. A
             * Parcel stores no names, so the Parcel constructor must read each field with the
             * matching type at the same position. For example, if a new double were written after
             * price but read after productId, productId and every later field would be decoded
             * from the wrong bytes.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.brandName);
                dest.writeString(this.color);
                dest.writeInt(this.count);
                dest.writeString(this.discountAmount);
                dest.writeString(this.discountRate);
                dest.writeDouble(this.guidancePrice);
                dest.writeInt(this.id);
                dest.writeString(this.imgPath);
                dest.writeString(this.name);
                dest.writeDouble(this.oldProductPrice);
                dest.writeDouble(this.price);
                dest.writeInt(this.productId);
                dest.writeString(this.standards);
                dest.writeString(this.totalTransactionPrice);
                dest.writeString(this.vehicleName);
                // choose is stored as one byte, 1 for true and 0 for false.
                dest.writeByte(this.choose ? (byte) 1 : (byte) 0);
            }

            /**
             * Reads back in writeToParcel's exact order; keep both sequences aligned when adding
             * or removing a field.
             */
            protected ListBean(Parcel in) {
                this.brandName = in.readString();
                this.color = in.readString();
                this.count = in.readInt();
                this.discountAmount = in.readString();
                this.discountRate = in.readString();
                this.guidancePrice = in.readDouble();
                this.id = in.readInt();
                this.imgPath = in.readString();
                this.name = in.readString();
                this.oldProductPrice = in.readDouble();
                this.price = in.readDouble();
                this.productId = in.readInt();
                this.standards = in.readString();
                this.totalTransactionPrice = in.readString();
                this.vehicleName = in.readString();
                // Any nonzero byte counts as true, so 1 from writeToParcel becomes true and 0
                // becomes false.
                this.choose = in.readByte() != 0;
            }

            /**
             * Android finds this public static field by the name CREATOR when unparcelling one
             * entry or a list of them. createFromParcel hands the parcel to the protected
             * constructor, and newArray returns an array of nulls.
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

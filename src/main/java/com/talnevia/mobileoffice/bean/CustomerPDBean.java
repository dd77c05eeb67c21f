/*
 * Holds a success flag and a list of item records, each with brand, color, prices, id, image path,
 * name, standards, status and vehicle name. Each record is Parcelable: writeToParcel and the
 * Parcel constructor walk the ten fields in the same order, so a record can be passed between
 * Android components and rebuilt. Prices are kept as strings and are never parsed here.
 */
package com.talnevia.mobileoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CustomerPDBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Has no setters; a record's fields are filled from outside the class or by the Parcel
     * constructor.
     */
    public static class DataBean implements Parcelable {

        private String brandName;
        private String color;
        private String guidancePrice;
        private int id;
        private String imgPath;
        private String name;
        private String price;
        private String standards;
        private int status;
        private String vehicleName;

        /**
         * The no-arg constructor leaves every field at null or 0.
         */
        public DataBean() {
        }

        public String getBrandName() {
            return brandName;
        }

        public String getColor() {
            return color;
        }

        public String getGuidancePrice() {
            return guidancePrice;
        }

        public int getId() {
            return id;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getStandards() {
            return standards;
        }

        public int getStatus() {
            return status;
        }

        public String getVehicleName() {
            return vehicleName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These ten writes fix the layout, and two of them are ints. DataBean(Parcel) must
            // read them back in this order with the same types.
            dest.writeString(this.brandName);
            dest.writeString(this.color);
            dest.writeString(this.guidancePrice);
            dest.writeInt(this.id);
            dest.writeString(this.imgPath);
            dest.writeString(this.name);
            dest.writeString(this.price);
            dest.writeString(this.standards);
            dest.writeInt(this.status);
            dest.writeString(this.vehicleName);
        }

        /**
         * Mirrors writeToParcel field by field; adding a field means adding it at the same
         * position in both methods.
         */
        protected DataBean(Parcel in) {
            this.brandName = in.readString();
            this.color = in.readString();
            this.guidancePrice = in.readString();
            this.id = in.readInt();
            this.imgPath = in.readString();
            this.name = in.readString();
            this.price = in.readString();
            this.standards = in.readString();
            this.status = in.readInt();
            this.vehicleName = in.readString();
        }

        /**
         * The static creator Android uses to rebuild records, and typed arrays of them, from a
         * Parcel.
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

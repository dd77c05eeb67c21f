/*
 * Holds a success flag, a message and a list of records, each with client, phone, brand, plate,
 * VIN, product, number, review status and date fields. Each record is Parcelable and is written
 * and read in one fixed order of nine strings and one int. No setter or constructor here assigns
 * the record's fields apart from the Parcel constructor.
 */
package com.talnevia.mobileoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExtensionResponseBean {

    private boolean success;
    private String message;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private String brandName;
        private String clientName;
        /**
         * Dates are strings, stored and parcelled unchanged.
         */
        private String endDate;
        private String number;
        private String phone;
        private String plateNumber;
        private String productName;
        /**
         * The only int field. It is written with writeInt between the product name and the sign
         * date, so its position matters.
         */
        private int reviewStatus;
        private String signDate;
        private String vinNumber;

        /**
         * Leaves each field at null or 0.
         */
        public DataBean() {
        }

        public String getBrandName() {
            return brandName;
        }

        public String getClientName() {
            return clientName;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getNumber() {
            return number;
        }

        public String getPhone() {
            return phone;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getProductName() {
            return productName;
        }

        public int getReviewStatus() {
            return reviewStatus;
        }

        public String getSignDate() {
            return signDate;
        }

        public String getVinNumber() {
            return vinNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the Parcel layout; DataBean(Parcel) must read the same sequence,
            // including the int in the eighth position.
            dest.writeString(this.brandName);
            dest.writeString(this.clientName);
            dest.writeString(this.endDate);
            dest.writeString(this.number);
            dest.writeString(this.phone);
            dest.writeString(this.plateNumber);
            dest.writeString(this.productName);
            dest.writeInt(this.reviewStatus);
            dest.writeString(this.signDate);
            dest.writeString(this.vinNumber);
        }

        /**
         * Mirrors writeToParcel; a field added in one method must be added at the same place in
         * the other.
         */
        protected DataBean(Parcel in) {
            this.brandName = in.readString();
            this.clientName = in.readString();
            this.endDate = in.readString();
            this.number = in.readString();
            this.phone = in.readString();
            this.plateNumber = in.readString();
            this.productName = in.readString();
            this.reviewStatus = in.readInt();
            this.signDate = in.readString();
            this.vinNumber = in.readString();
        }

        /**
         * The creator Android uses to rebuild records and typed arrays of them.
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

/*
 * Wraps one record of eight string fields describing a clue: source type, contact type, dates,
 * customer name and phone details. The record is Parcelable and is written and read back in one
 * fixed field order, so it can be passed between Android components. The outer class carries only
 * the record, with no success flag.
 */
package com.talnevia.mobileoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailCluesBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private String clueSourceType;
        private String contractType;
        /**
         * Dates here are plain strings, returned unchanged with no formatting applied.
         */
        private String createDate;
        private String customerName;
        private String nextContractTime;
        private String otherPhone;
        private String phone;
        private String wechatNumber;

        /**
         * Leaves every field null.
         */
        public DataBean() {
        }

        public String getClueSourceType() {
            return clueSourceType;
        }

        public String getContractType() {
            return contractType;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getNextContractTime() {
            return nextContractTime;
        }

        public String getOtherPhone() {
            return otherPhone;
        }

        public String getPhone() {
            return phone;
        }

        public String getWechatNumber() {
            return wechatNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All eight fields are strings; the order written here must be the order read in
            // DataBean(Parcel).
            dest.writeString(this.clueSourceType);
            dest.writeString(this.contractType);
            dest.writeString(this.createDate);
            dest.writeString(this.customerName);
            dest.writeString(this.nextContractTime);
            dest.writeString(this.otherPhone);
            dest.writeString(this.phone);
            dest.writeString(this.wechatNumber);
        }

        /**
         * Reads in writeToParcel's order; a null written with writeString comes back as null from
         * readString.
         */
        protected DataBean(Parcel in) {
            this.clueSourceType = in.readString();
            this.contractType = in.readString();
            this.createDate = in.readString();
            this.customerName = in.readString();
            this.nextContractTime = in.readString();
            this.otherPhone = in.readString();
            this.phone = in.readString();
            this.wechatNumber = in.readString();
        }

        /**
         * The creator Android calls to rebuild the record from a Parcel.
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

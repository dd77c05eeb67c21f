/*
 * Carries a success flag and one customer record that can be sent through an Android Parcel. The
 * record's writeToParcel and its Parcel constructor must handle the fields in the same order, with
 * matching int, String and value calls, because a Parcel is read back by position. The creation
 * date is kept as a nullable Long and is turned into text only on request, through
 * DateUtils.format2.
 */
package com.talnevia.mobileoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnevia.mobileoffice.utils.DateUtils;

public class CustomerInfoBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Implements Parcelable so the record can be passed between Android components; CREATOR
     * rebuilds it from a Parcel.
     */
    public static class DataBean implements Parcelable {

        private int clientAttrId;
        private String clientName;
        private String clientStatus;
        private int clientStatusId;
        private String clientType;
        private String diyJson;
        private int gender;
        private int id;
        private String otherPhone;
        private String phone;
        private String remark;
        private String wxId;
        /**
         * Boxed Long rather than long, so it may be null; that is why it is written with
         * writeValue and not writeLong.
         */
        private Long createDate;

        /**
         * The public no-arg constructor leaves every field at its default, null or 0.
         */
        public DataBean() {
        }

        public int getClientAttrId() {
            return clientAttrId;
        }

        public String getClientName() {
            return clientName;
        }

        public String getClientStatus() {
            return clientStatus;
        }

        public int getClientStatusId() {
            return clientStatusId;
        }

        public String getClientType() {
            return clientType;
        }

        public String getDiyJson() {
            return diyJson;
        }

        public int getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        public String getOtherPhone() {
            return otherPhone;
        }

        public String getPhone() {
            return phone;
        }

        public String getRemark() {
            return remark;
        }

        public String getWxId() {
            return wxId;
        }

        /**
         * Formats createDate with the fixed pattern yyyy-MM-dd by delegating to DateUtils.format2;
         * a null createDate is passed straight through.
         */
        public String formatCreateDate() {
            return DateUtils.format2(createDate, "yyyy-MM-dd");
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcelled form holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the Parcel layout. It must match the read order in
            // DataBean(Parcel) exactly, or every later field is read from the wrong slot.
            dest.writeInt(this.clientAttrId);
            dest.writeString(this.clientName);
            dest.writeString(this.clientStatus);
            dest.writeInt(this.clientStatusId);
            dest.writeString(this.clientType);
            dest.writeString(this.diyJson);
            dest.writeInt(this.gender);
            dest.writeInt(this.id);
            dest.writeString(this.otherPhone);
            dest.writeString(this.phone);
            dest.writeString(this.remark);
            dest.writeString(this.wxId);
            // writeValue stores a type tag before the value, so a null Long survives the round
            // trip.
            dest.writeValue(this.createDate);
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them.
         */
        protected DataBean(Parcel in) {
            this.clientAttrId = in.readInt();
            this.clientName = in.readString();
            this.clientStatus = in.readString();
            this.clientStatusId = in.readInt();
            this.clientType = in.readString();
            this.diyJson = in.readString();
            this.gender = in.readInt();
            this.id = in.readInt();
            this.otherPhone = in.readString();
            this.phone = in.readString();
            this.remark = in.readString();
            this.wxId = in.readString();
            // readValue returns the tagged object, null included; the cast to Long matches what
            // writeValue stored.
            this.createDate = (Long) in.readValue(Long.class.getClassLoader());
        }

        /**
         * Android looks up this static field by name to unparcel the class; newArray supplies
         * typed arrays.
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

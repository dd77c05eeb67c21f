/*
 * Holds team member location records: a message and a list of entries, each with address,
 * coordinates, position, time and user name. Entries implement Parcelable, so they can be packed
 * into a Parcel and rebuilt, for example to pass between Android components. Two local int fields,
 * localIconRes and localType, have setters and travel through the parcel with the rest.
 */
package com.talnevia.mobileoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AttendanceTeamDetailBean {

    private String message;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The Parcelable contract requires writeToParcel, the Parcel constructor and CREATOR to agree
     * on which fields are written and in what order.
     */
    public static class DataBean implements Parcelable {

        private String address;
        private double latitude;
        private int localIconRes;
        private double longitude;
        private String positionName;
        private String time;
        private String userName;
        private int localType;

        /**
         * The no-argument constructor leaves all fields at null or 0.
         */
        public DataBean() {
        }

        public String getAddress() {
            return address;
        }

        public double getLatitude() {
            return latitude;
        }

        public int getLocalIconRes() {
            return localIconRes;
        }

        public void setLocalIconRes(int localIconRes) {
            this.localIconRes = localIconRes;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getTime() {
            return time;
        }

        public String getUserName() {
            return userName;
        }

        public void setLocalType(int localType) {
            this.localType = localType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.address);
            dest.writeDouble(this.latitude);
            dest.writeInt(this.localIconRes);
            dest.writeDouble(this.longitude);
            dest.writeString(this.positionName);
            dest.writeString(this.time);
            dest.writeString(this.userName);
            dest.writeInt(this.localType);
        }

        /**
         * Reads fields in the same order they were written. If, say, a new string were written
         * after latitude but not read here, localIconRes would consume the string's bytes and
         * every later field would be shifted.
         */
        protected DataBean(Parcel in) {
            this.address = in.readString();
            this.latitude = in.readDouble();
            this.localIconRes = in.readInt();
            this.longitude = in.readDouble();
            this.positionName = in.readString();
            this.time = in.readString();
            this.userName = in.readString();
            this.localType = in.readInt();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild entries from a parcel;
         * newArray supplies typed arrays for lists of them.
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

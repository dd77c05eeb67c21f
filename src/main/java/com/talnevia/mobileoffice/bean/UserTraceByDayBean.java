/*
 * Holds a list of trace points for a day, with no success flag on the outer class. Each DataBean
 * carries address, image URL, latitude and longitude as doubles, a name, an int punchType, a tag
 * and a time. It is Parcelable, so points can be written to a Parcel and rebuilt by CREATOR.
 */
package com.talnevia.mobileoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserTraceByDayBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private String address;
        private String imgUrl;
        private double latitude;
        private double longitude;
        private String name;
        private int punchType;
        private String tag;
        private String time;

        public DataBean() {
        }

        public String getAddress() {
            return address;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public int getPunchType() {
            return punchType;
        }

        public String getTag() {
            return tag;
        }

        /**
         * tag is the only field with a setter, so callers can label a point after it is built. A
         * tag set this way is also written to the Parcel.
         */
        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTime() {
            return time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is address, imgUrl, latitude, longitude, name, punchType, tag, time, and
            // the Parcel constructor reads it back the same way. Swapping latitude and longitude
            // in only one of the two places would silently swap the coordinates, because both are
            // doubles.
            dest.writeString(this.address);
            dest.writeString(this.imgUrl);
            dest.writeDouble(this.latitude);
            dest.writeDouble(this.longitude);
            dest.writeString(this.name);
            dest.writeInt(this.punchType);
            dest.writeString(this.tag);
            dest.writeString(this.time);
        }

        protected DataBean(Parcel in) {
            this.address = in.readString();
            this.imgUrl = in.readString();
            this.latitude = in.readDouble();
            this.longitude = in.readDouble();
            this.name = in.readString();
            this.punchType = in.readInt();
            this.tag = in.readString();
            this.time = in.readString();
        }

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

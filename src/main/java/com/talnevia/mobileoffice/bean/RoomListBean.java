/*
 * Holds a success flag and a list of rooms, each a Parcelable DataBean with capacity, device, id,
 * an isVacant int and a room name. A DataBean can be written to an Android Parcel and rebuilt
 * through CREATOR, which calls the protected Parcel constructor.
 */
package com.talnevia.mobileoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoomListBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private String capacity;
        private String device;
        private int id;
        private int isVacant;
        private String roomName;

        /**
         * The no-argument constructor leaves every String null and both ints 0.
         */
        public DataBean() {
        }

        public String getCapacity() {
            return capacity;
        }

        public String getDevice() {
            return device;
        }

        public int getId() {
            return id;
        }

        public int getIsVacant() {
            return isVacant;
        }

        public String getRoomName() {
            return roomName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields go out as String, String, int, int, String, and the Parcel constructor reads
            // them back in this exact order. A Parcel holds no field names, so reading out of
            // order would, for example, take the device text where id is expected.
            dest.writeString(this.capacity);
            dest.writeString(this.device);
            dest.writeInt(this.id);
            dest.writeInt(this.isVacant);
            dest.writeString(this.roomName);
        }

        protected DataBean(Parcel in) {
            this.capacity = in.readString();
            this.device = in.readString();
            this.id = in.readInt();
            this.isVacant = in.readInt();
            this.roomName = in.readString();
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

/*
 * Holds a success flag, a message and a DataBean listing a room's time partitions plus an allEmpty
 * flag. Each PartitionsBean is Parcelable, so a partition can be written to an Android Parcel and
 * rebuilt through CREATOR. Its validStatus can be changed with a setter, while id and
 * timePartition stay fixed after construction.
 */
package com.talnevia.mobileoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoomDetailBean {

    private boolean success;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<PartitionsBean> partitions;
        private boolean allEmpty;

        public List<PartitionsBean> getPartitions() {
            return partitions;
        }

        public boolean isAllEmpty() {
            return allEmpty;
        }

        public static class PartitionsBean implements Parcelable {

            private int id;
            private String timePartition;
            private int validStatus;

            /**
             * The no-argument constructor leaves id 0, timePartition null and validStatus 0.
             */
            public PartitionsBean() {
            }

            public PartitionsBean(int id, String timePartition, int validStatus) {
                this.id = id;
                this.timePartition = timePartition;
                this.validStatus = validStatus;
            }

            public int getId() {
                return id;
            }

            public String getTimePartition() {
                return timePartition;
            }

            public int getValidStatus() {
                return validStatus;
            }

            /**
             * Only validStatus is mutable, so a partition's state can change in place without
             * replacing the object in the partitions list.
             */
            public void setValidStatus(int validStatus) {
                this.validStatus = validStatus;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes id, timePartition and validStatus in that order, and the Parcel
                // constructor below must read them in the same order. For example, (3,
                // "09:00-10:00", 1) is written as int 3, then the string, then int 1.
                dest.writeInt(this.id);
                dest.writeString(this.timePartition);
                dest.writeInt(this.validStatus);
            }

            protected PartitionsBean(Parcel in) {
                this.id = in.readInt();
                this.timePartition = in.readString();
                this.validStatus = in.readInt();
            }

            public static final Creator<PartitionsBean> CREATOR = new Creator<PartitionsBean>() {
                @Override
                public PartitionsBean createFromParcel(Parcel source) {
                    return new PartitionsBean(source);
                }

                @Override
                public PartitionsBean[] newArray(int size) {
                    return new PartitionsBean[size];
                }
            };
        }
    }
}

/*
 * List response for appointments: data.pageData holds Parcelable PageDataBean rows, so a row can
 * be handed on through an Intent or Bundle. writeToParcel and the Parcel constructor cover the
 * same thirteen fields in the same order. reservationStatus is the only field with a setter, so it
 * is the only value a caller can change on a loaded row through the API.
 */
package com.talnevia.mobileoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppointmentManageResponseBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null unless filled, so check it before iterating.
         */
        private List<PageDataBean> pageData;

        public List<PageDataBean> getPageData() {
            return pageData;
        }

        public static class PageDataBean implements Parcelable {

            /**
             * Same fields as AppointmentManageDetailBean.DataBean; the ids and codes are ints that
             * default to 0.
             */
            private int brandId;
            private String brandName;
            private String clientName;
            private String clientPhone;
            private int id;
            private String plateNumber;
            private String reservationDate;
            private int reservationFrom;
            private int reservationStatus;
            private String reservationTime;
            private int reservationType;
            private int vehicleId;
            private String vehicleName;

            /**
             * Needed since the Parcel constructor removes the implicit no-argument constructor;
             * fields keep their defaults.
             */
            public PageDataBean() {
            }

            public int getBrandId() {
                return brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getClientName() {
                return clientName;
            }

            public String getClientPhone() {
                return clientPhone;
            }

            public int getId() {
                return id;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public String getReservationDate() {
                return reservationDate;
            }

            public int getReservationFrom() {
                return reservationFrom;
            }

            public int getReservationStatus() {
                return reservationStatus;
            }

            /**
             * A status set here before parceling is carried along, because writeToParcel reads the
             * field at write time. For example, set 2, parcel the row, and the copy reads 2.
             */
            public void setReservationStatus(int reservationStatus) {
                this.reservationStatus = reservationStatus;
            }

            public String getReservationTime() {
                return reservationTime;
            }

            public int getReservationType() {
                return reservationType;
            }

            public int getVehicleId() {
                return vehicleId;
            }

            public String getVehicleName() {
                return vehicleName;
            }

            @Override
            public int describeContents() {
                // 0: the contents hold no file descriptors.
                return 0;
            }

            /**
             * Ints and strings are interleaved, so the reader must call readInt and readString in
             * exactly this order. Otherwise every later field shifts, for example brandName being
             * read with readInt.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.brandId);
                dest.writeString(this.brandName);
                dest.writeString(this.clientName);
                dest.writeString(this.clientPhone);
                dest.writeInt(this.id);
                dest.writeString(this.plateNumber);
                dest.writeString(this.reservationDate);
                dest.writeInt(this.reservationFrom);
                dest.writeInt(this.reservationStatus);
                dest.writeString(this.reservationTime);
                dest.writeInt(this.reservationType);
                dest.writeInt(this.vehicleId);
                dest.writeString(this.vehicleName);
            }

            /**
             * Mirror of writeToParcel, reached through CREATOR.
             */
            protected PageDataBean(Parcel in) {
                this.brandId = in.readInt();
                this.brandName = in.readString();
                this.clientName = in.readString();
                this.clientPhone = in.readString();
                this.id = in.readInt();
                this.plateNumber = in.readString();
                this.reservationDate = in.readString();
                this.reservationFrom = in.readInt();
                this.reservationStatus = in.readInt();
                this.reservationTime = in.readString();
                this.reservationType = in.readInt();
                this.vehicleId = in.readInt();
                this.vehicleName = in.readString();
            }

            /**
             * Android looks up this public static final field by the name CREATOR to rebuild rows.
             */
            public static final Creator<PageDataBean> CREATOR = new Creator<PageDataBean>() {
                @Override
                public PageDataBean createFromParcel(Parcel source) {
                    return new PageDataBean(source);
                }

                @Override
                public PageDataBean[] newArray(int size) {
                    return new PageDataBean[size];
                }
            };
        }
    }
}

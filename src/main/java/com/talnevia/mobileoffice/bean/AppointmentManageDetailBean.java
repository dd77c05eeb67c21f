/*
 * Read-only detail of one appointment: client, phone, vehicle, brand, plate, date and time, plus
 * int codes for source, status and type. The field set matches
 * AppointmentManageResponseBean.PageDataBean, but this class has no setter and is not Parcelable.
 */
package com.talnevia.mobileoffice.bean;

public class AppointmentManageDetailBean {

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

        /**
         * brandId and vehicleId are stored beside brandName and vehicleName; nothing here checks
         * that each id and name agree.
         */
        private int brandId;
        private String brandName;
        private String clientName;
        private String clientPhone;
        private int id;
        private String plateNumber;
        /**
         * Date and time are separate strings and are never combined or parsed here.
         */
        private String reservationDate;
        /**
         * reservationFrom, reservationStatus and reservationType are ints not interpreted in this
         * class; each reads 0 when absent.
         */
        private int reservationFrom;
        private int reservationStatus;
        private String reservationTime;
        private int reservationType;
        private int vehicleId;
        private String vehicleName;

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
    }
}

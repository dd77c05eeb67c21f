/*
 * Holds a success flag and a DataBean with the details of one room reservation: room, capacity,
 * equipment, date and times, the booking person and phone, and status fields. Every field except
 * activeStatus is a String, so counts such as capacity and participantsCount must be parsed by
 * callers before any arithmetic, and a null or non-numeric value would make that parse throw.
 */
package com.talnevia.mobileoffice.bean;

public class ReservationDetailBean {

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
         * activeStatus is the only int field; reservationStatus is a separate String, and this
         * class does not relate the two.
         */
        private int activeStatus;
        private String capacity;
        private String device;
        private String endTime;
        private String meetItem;
        private String orderDate;
        private String participantsCount;
        private String reservationStatus;
        private String reservationTime;
        private String reservingPerson;
        private String reservingPhone;
        private String roomName;
        private String startTime;

        public int getActiveStatus() {
            return activeStatus;
        }

        public String getCapacity() {
            return capacity;
        }

        public String getDevice() {
            return device;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getMeetItem() {
            return meetItem;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getParticipantsCount() {
            return participantsCount;
        }

        public String getReservationStatus() {
            return reservationStatus;
        }

        public String getReservationTime() {
            return reservationTime;
        }

        public String getReservingPerson() {
            return reservingPerson;
        }

        public String getReservingPhone() {
            return reservingPhone;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}

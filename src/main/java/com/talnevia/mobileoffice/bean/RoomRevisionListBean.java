/*
 * Holds a success flag and a list of DataBean records. Each record pairs reservation details (id,
 * meeting item, period, order date, status strings and an activeStatus int) with a room (roomId,
 * name, capacity, device). Unlike the room list beans, these records are not Parcelable and expose
 * getters only.
 */
package com.talnevia.mobileoffice.bean;

import java.util.List;

public class RoomRevisionListBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String capacity;
        private String device;
        /**
         * id and roomId are separate int fields with separate getters, and nothing here links one
         * to the other.
         */
        private int id;
        private String meetItem;
        private String meetPeriod;
        private String orderDate;
        private String reservationStatus;
        private int roomId;
        private String roomName;
        private int activeStatus;

        public String getCapacity() {
            return capacity;
        }

        public String getDevice() {
            return device;
        }

        public int getId() {
            return id;
        }

        public String getMeetItem() {
            return meetItem;
        }

        public String getMeetPeriod() {
            return meetPeriod;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getReservationStatus() {
            return reservationStatus;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getActiveStatus() {
            return activeStatus;
        }
    }
}

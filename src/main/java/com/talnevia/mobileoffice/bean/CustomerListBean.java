/*
 * Holds one page of customer list results: a success flag, a count of new clients, and a data
 * block with the page rows and a page total. Each row can be written to and rebuilt from an
 * Android Parcel, using the same field order in both directions. Rows also have setters for name,
 * type and phone, so a caller can edit a row in place.
 */
package com.talnevia.mobileoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CustomerListBean {

    private boolean success;
    private DataBean data;
    /**
     * Sits on the outer object beside data, not inside the page block.
     */
    private int newClientCount;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public int getNewClientCount() {
        return newClientCount;
    }

    public static class DataBean {

        private List<PageDataBean> pageData;
        /**
         * Reported alongside the page; nothing here checks it against the size of pageData.
         */
        private int pageTotal;

        public List<PageDataBean> getPageData() {
            return pageData;
        }

        public int getPageTotal() {
            return pageTotal;
        }

        public static class PageDataBean implements Parcelable {

            private String clientName;
            private String clientStatus;
            private String clientType;
            private int id;
            /**
             * An int rather than a boolean, and it is parcelled with writeInt.
             */
            private int isFollow;
            /**
             * Kept as the string it arrived as; no date parsing happens here.
             */
            private String nextVisitDate;
            private String phone;

            public PageDataBean() {
            }

            /**
             * Builds a row carrying only an id, with every other field left null or 0.
             */
            public PageDataBean(int id) {
                this.id = id;
            }

            public String getClientName() {
                return clientName;
            }

            public void setClientName(String clientName) {
                this.clientName = clientName;
            }

            public String getClientStatus() {
                return clientStatus;
            }

            public String getClientType() {
                return clientType;
            }

            public void setClientType(String clientType) {
                this.clientType = clientType;
            }

            public int getId() {
                return id;
            }

            public int getIsFollow() {
                return isFollow;
            }

            public String getNextVisitDate() {
                return nextVisitDate;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order here must mirror PageDataBean(Parcel); strings and ints interleave, so
                // swapping two writes would misread every later field.
                dest.writeString(this.clientName);
                dest.writeString(this.clientStatus);
                dest.writeString(this.clientType);
                dest.writeInt(this.id);
                dest.writeInt(this.isFollow);
                dest.writeString(this.nextVisitDate);
                dest.writeString(this.phone);
            }

            /**
             * Reads back in writeToParcel's order.
             */
            protected PageDataBean(Parcel in) {
                this.clientName = in.readString();
                this.clientStatus = in.readString();
                this.clientType = in.readString();
                this.id = in.readInt();
                this.isFollow = in.readInt();
                this.nextVisitDate = in.readString();
                this.phone = in.readString();
            }

            /**
             * Required by Parcelable; delegates to the Parcel constructor.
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

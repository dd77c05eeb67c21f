/*
 * Holds a success flag and a DataBean wrapping one page of work orders. Each PageDataBean records
 * an order's amount, client, coupon, creation date, id, plate and VIN numbers, status, and a list
 * of ComponentListBean line items. Both PageDataBean and ComponentListBean are Parcelable. Writing
 * an order writes its component list through each item's own writeToParcel, and reading rebuilds
 * the list with ComponentListBean.CREATOR, so the two classes must stay in step. The client
 * fields, coupon, id, plate and VIN have setters; amount, date, status and components are
 * read-only here.
 */
package com.talnevia.mobileoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WorkOrderListResponseBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Wraps only the pageData list, and getPageData() may return null.
     */
    public static class DataBean {

        private List<PageDataBean> pageData;

        public List<PageDataBean> getPageData() {
            return pageData;
        }

        public static class PageDataBean implements Parcelable {

            /**
             * actualAmount is a double, while the component price fields below mix doubles and
             * Strings, so component prices cannot be summed against it without parsing.
             */
            private double actualAmount;
            private int clientId;
            private String clientName;
            private String clientPhone;
            private List<ComponentListBean> componentList;
            private String couponNo;
            private String createDate;
            private int id;
            private String plateNo;
            private int status;
            private String vinNo;

            /**
             * The no-argument constructor leaves numbers at 0, Strings null and componentList
             * null.
             */
            public PageDataBean() {
            }

            public double getActualAmount() {
                return actualAmount;
            }

            public int getClientId() {
                return clientId;
            }

            /**
             * Setters exist for id, the client fields, coupon, plate and VIN, so an order can be
             * edited in place. status, createDate, actualAmount and componentList have no setters
             * here.
             */
            public void setClientId(int clientId) {
                this.clientId = clientId;
            }

            public String getClientName() {
                return clientName;
            }

            public void setClientName(String clientName) {
                this.clientName = clientName;
            }

            public String getClientPhone() {
                return clientPhone;
            }

            public void setClientPhone(String clientPhone) {
                this.clientPhone = clientPhone;
            }

            /**
             * Returns the list reference, so changes by the caller alter this order and what a
             * later writeToParcel writes.
             */
            public List<ComponentListBean> getComponentList() {
                return componentList;
            }

            public String getCouponNo() {
                return couponNo;
            }

            public void setCouponNo(String couponNo) {
                this.couponNo = couponNo;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPlateNo() {
                return plateNo;
            }

            public void setPlateNo(String plateNo) {
                this.plateNo = plateNo;
            }

            public int getStatus() {
                return status;
            }

            public String getVinNo() {
                return vinNo;
            }

            public void setVinNo(String vinNo) {
                this.vinNo = vinNo;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes eleven values in field order, and the Parcel constructor must read them
                // in the same sequence. writeTypedList writes a count and then each
                // ComponentListBean, or a null marker when componentList is null.
                dest.writeDouble(this.actualAmount);
                dest.writeInt(this.clientId);
                dest.writeString(this.clientName);
                dest.writeString(this.clientPhone);
                dest.writeTypedList(this.componentList);
                dest.writeString(this.couponNo);
                dest.writeString(this.createDate);
                dest.writeInt(this.id);
                dest.writeString(this.plateNo);
                dest.writeInt(this.status);
                dest.writeString(this.vinNo);
            }

            protected PageDataBean(Parcel in) {
                this.actualAmount = in.readDouble();
                this.clientId = in.readInt();
                this.clientName = in.readString();
                this.clientPhone = in.readString();
                // createTypedArrayList reads the count and builds each item with
                // ComponentListBean.CREATOR. It returns null when a null list was written, so
                // componentList can still be null after a round trip.
                this.componentList = in.createTypedArrayList(ComponentListBean.CREATOR);
                this.couponNo = in.readString();
                this.createDate = in.readString();
                this.id = in.readInt();
                this.plateNo = in.readString();
                this.status = in.readInt();
                this.vinNo = in.readString();
            }

            /**
             * The Parcelable contract requires this public static CREATOR. newArray returns an
             * array of nulls of the requested size.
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

            /**
             * One line item of an order: part code, component id, count, models, name,
             * specification and type name. Prices are held partly as Strings (discountAmount,
             * discountRate, totalTransactionPrice) and partly as a double (oldProductPrice).
             * Fields are set only by the Parcel constructor and have getters alone.
             */
            public static class ComponentListBean implements Parcelable {

                private String code;
                /**
                 * id and componentId are separate ints, and nothing here links one to the other.
                 */
                private int componentId;
                private int count;
                private String discountAmount;
                private String discountRate;
                private int id;
                private String models;
                private String name;
                private double oldProductPrice;
                private String specification;
                private String totalTransactionPrice;
                private String typeName;

                public ComponentListBean() {
                }

                public String getCode() {
                    return code;
                }

                public int getComponentId() {
                    return componentId;
                }

                public int getCount() {
                    return count;
                }

                public String getDiscountAmount() {
                    return discountAmount;
                }

                public String getDiscountRate() {
                    return discountRate;
                }

                public int getId() {
                    return id;
                }

                public String getModels() {
                    return models;
                }

                public String getName() {
                    return name;
                }

                public double getOldProductPrice() {
                    return oldProductPrice;
                }

                public String getSpecification() {
                    return specification;
                }

                public String getTotalTransactionPrice() {
                    return totalTransactionPrice;
                }

                public String getTypeName() {
                    return typeName;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes twelve values: String, int, int, String, String, int, String, String,
                    // double, String, String, String. The Parcel constructor reads them in the
                    // same order. If it read componentId and count in swapped order, an item
                    // written with componentId 5 and count 2 would come back with componentId 2
                    // and count 5.
                    dest.writeString(this.code);
                    dest.writeInt(this.componentId);
                    dest.writeInt(this.count);
                    dest.writeString(this.discountAmount);
                    dest.writeString(this.discountRate);
                    dest.writeInt(this.id);
                    dest.writeString(this.models);
                    dest.writeString(this.name);
                    dest.writeDouble(this.oldProductPrice);
                    dest.writeString(this.specification);
                    dest.writeString(this.totalTransactionPrice);
                    dest.writeString(this.typeName);
                }

                protected ComponentListBean(Parcel in) {
                    this.code = in.readString();
                    this.componentId = in.readInt();
                    this.count = in.readInt();
                    this.discountAmount = in.readString();
                    this.discountRate = in.readString();
                    this.id = in.readInt();
                    this.models = in.readString();
                    this.name = in.readString();
                    this.oldProductPrice = in.readDouble();
                    this.specification = in.readString();
                    this.totalTransactionPrice = in.readString();
                    this.typeName = in.readString();
                }

                /**
                 * PageDataBean's Parcel constructor names this CREATOR to rebuild componentList,
                 * so it must stay public, static and named CREATOR.
                 */
                public static final Creator<ComponentListBean> CREATOR = new Creator<ComponentListBean>() {
                    @Override
                    public ComponentListBean createFromParcel(Parcel source) {
                        return new ComponentListBean(source);
                    }

                    @Override
                    public ComponentListBean[] newArray(int size) {
                        return new ComponentListBean[size];
                    }
                };
            }
        }
    }
}

/*
 * Holds one order's data: a name and phone, plate and VIN numbers, a coupon number, a list of
 * component lines and order-level amounts. All of these are set through setters and passed between
 * Android components as a Parcelable. writeToParcel writes the component list first, through each
 * component's own writeToParcel, then the scalar fields. The Parcel constructor reads them back in
 * the same sequence using ComponentListBean.CREATOR. The charge user, client id, component count,
 * discount, price and type have setters but no getters, so inside this class only the parcel code
 * reads them.
 */
package com.talnevia.mobileoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OpenOrderBean implements Parcelable {

    /**
     * May be null: writeTypedList records a null list as length -1, and createTypedArrayList turns
     * that back into null.
     */
    private List<ComponentListBean> componentList;
    private String couponNo;
    private int id;
    private String name;
    private String phone;
    private String plateNo;
    private String vinNo;
    private String chargeUserId;
    private int clientId;
    private int componentCount;
    private double discount;
    private double price;
    private int type;

    /**
     * Leaves every field at its default (null, 0 or 0.0) so the order can be filled through
     * setters before it is parcelled.
     */
    public OpenOrderBean() {
    }

    public List<ComponentListBean> getComponentList() {
        return componentList;
    }

    public void setComponentList(List<ComponentListBean> componentList) {
        this.componentList = componentList;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    /**
     * This and the five setters below have no matching getter; the values they store leave the
     * object only through writeToParcel.
     */
    public void setChargeUserId(String chargeUserId) {
        this.chargeUserId = chargeUserId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setComponentCount(int componentCount) {
        this.componentCount = componentCount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0 because neither this object nor its components hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes thirteen values in a fixed order. A Parcel stores no field names, so the Parcel
     * constructor must read the same types in the same sequence. For example, swapping the
     * clientId and componentCount writes here alone would silently exchange their values on the
     * reading side. Writing a double where an int is read would misalign every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.componentList);
        dest.writeString(this.couponNo);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.plateNo);
        dest.writeString(this.vinNo);
        dest.writeString(this.chargeUserId);
        dest.writeInt(this.clientId);
        dest.writeInt(this.componentCount);
        dest.writeDouble(this.discount);
        dest.writeDouble(this.price);
        dest.writeInt(this.type);
    }

    /**
     * Mirrors writeToParcel step for step; each read must match the type and position of its
     * write.
     */
    protected OpenOrderBean(Parcel in) {
        // Builds each component from its own stretch of the parcel, so ComponentListBean's write
        // and read orders must also agree for the outer fields to line up.
        this.componentList = in.createTypedArrayList(ComponentListBean.CREATOR);
        this.couponNo = in.readString();
        this.id = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.plateNo = in.readString();
        this.vinNo = in.readString();
        this.chargeUserId = in.readString();
        this.clientId = in.readInt();
        this.componentCount = in.readInt();
        this.discount = in.readDouble();
        this.price = in.readDouble();
        this.type = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR, so it must stay public, static and named
     * exactly that for unparcelling to work.
     */
    public static final Creator<OpenOrderBean> CREATOR = new Creator<OpenOrderBean>() {
        @Override
        public OpenOrderBean createFromParcel(Parcel source) {
            return new OpenOrderBean(source);
        }

        @Override
        public OpenOrderBean[] newArray(int size) {
            return new OpenOrderBean[size];
        }
    };

    /**
     * Describes one component line. Count, discount amount and rate, old price and total are
     * Strings here, unlike the int and double fields of
     * OpenOrderScanBean.DataBean.ComponentListBean, so copying between the two needs conversion.
     */
    public static class ComponentListBean implements Parcelable {

        private String code;
        private String count;
        private String discountAmount;
        private String discountRate;
        private String name;
        private String oldProductPrice;
        private String specification;
        private String totalTransactionPrice;
        private String typeName;
        /**
         * componentId and models have setters but no getters; they travel only through the parcel.
         */
        private int componentId;
        private String models;

        public ComponentListBean() {
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOldProductPrice() {
            return oldProductPrice;
        }

        public void setOldProductPrice(String oldProductPrice) {
            this.oldProductPrice = oldProductPrice;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getTotalTransactionPrice() {
            return totalTransactionPrice;
        }

        public void setTotalTransactionPrice(String totalTransactionPrice) {
            this.totalTransactionPrice = totalTransactionPrice;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setComponentId(int componentId) {
            this.componentId = componentId;
        }

        public void setModels(String models) {
            this.models = models;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nine strings, then the int componentId, then models, in the sequence the Parcel
         * constructor below reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.count);
            dest.writeString(this.discountAmount);
            dest.writeString(this.discountRate);
            dest.writeString(this.name);
            dest.writeString(this.oldProductPrice);
            dest.writeString(this.specification);
            dest.writeString(this.totalTransactionPrice);
            dest.writeString(this.typeName);
            dest.writeInt(this.componentId);
            dest.writeString(this.models);
        }

        /**
         * Read order must equal the write order, because the outer OpenOrderBean reads its coupon
         * number right after the last component. A mismatch here also corrupts the coupon number
         * and every outer field after it.
         */
        protected ComponentListBean(Parcel in) {
            this.code = in.readString();
            this.count = in.readString();
            this.discountAmount = in.readString();
            this.discountRate = in.readString();
            this.name = in.readString();
            this.oldProductPrice = in.readString();
            this.specification = in.readString();
            this.totalTransactionPrice = in.readString();
            this.typeName = in.readString();
            this.componentId = in.readInt();
            this.models = in.readString();
        }

        /**
         * Used by OpenOrderBean's Parcel constructor and by Android whenever a single component is
         * unparcelled.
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

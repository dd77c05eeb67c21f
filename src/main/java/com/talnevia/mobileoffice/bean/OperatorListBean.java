/*
 * Holds one operator entry, a merchant id and a merchant name, as a Parcelable so it can travel
 * between Android components.
 */
package com.talnevia.mobileoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OperatorListBean implements Parcelable {

    private String merchantId;
    private String merchantName;

    public OperatorListBean() {
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id before the name. The Parcel constructor reads them in that order, so swapping
     * either side alone exchanges the two values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.merchantId);
        dest.writeString(this.merchantName);
    }

    protected OperatorListBean(Parcel in) {
        this.merchantId = in.readString();
        this.merchantName = in.readString();
    }

    /**
     * Android looks up this field by name; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Creator<OperatorListBean> CREATOR = new Creator<OperatorListBean>() {
        @Override
        public OperatorListBean createFromParcel(Parcel source) {
            return new OperatorListBean(source);
        }

        @Override
        public OperatorListBean[] newArray(int size) {
            return new OperatorListBean[size];
        }
    };
}

/*
 * Holds a DataBean with a description, a download link and an int versionCode. Unlike most beans
 * here, the outer class has no success flag. DataBean is Parcelable, so it can be written to an
 * Android Parcel and rebuilt through CREATOR.
 */
package com.talnevia.mobileoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private String description;
        private String downloadUrl;
        private int versionCode;

        /**
         * The no-argument constructor leaves both Strings null and versionCode 0.
         */
        public DataBean() {
        }

        public String getDescription() {
            return description;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getVersionCode() {
            return versionCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is description, downloadUrl, versionCode, and the Parcel constructor reads
            // the same order. A field added to one side must be added at the same position on the
            // other.
            dest.writeString(this.description);
            dest.writeString(this.downloadUrl);
            dest.writeInt(this.versionCode);
        }

        protected DataBean(Parcel in) {
            this.description = in.readString();
            this.downloadUrl = in.readString();
            this.versionCode = in.readInt();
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

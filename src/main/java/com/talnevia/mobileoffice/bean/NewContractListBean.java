/*
 * Carries a success flag and one data object with a deal name, a department name, a department
 * list and a user list. Only the user entries implement Parcelable, so only they can be put in a
 * Bundle or Intent and rebuilt elsewhere; department entries and the outer objects cannot. Every
 * field has a getter and no setter, so values must be filled from outside the class and otherwise
 * stay null or false.
 */
package com.talnevia.mobileoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewContractListBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String dealName;
        private List<DepaListBean> depaList;
        private String depaName;
        private List<UserListBean> userList;

        public String getDealName() {
            return dealName;
        }

        public List<DepaListBean> getDepaList() {
            return depaList;
        }

        public String getDepaName() {
            return depaName;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public static class DepaListBean {

            private String id;
            private String name;
            /**
             * The user count is a String, not a number, so it must be parsed before any
             * arithmetic.
             */
            private String userCount;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUserCount() {
                return userCount;
            }
        }

        public static class UserListBean implements Parcelable {

            private String account;
            private String dealName;
            private String depaName;
            private String id;
            private String name;
            private String positionName;

            public UserListBean() {
            }

            public String getAccount() {
                return account;
            }

            public String getDealName() {
                return dealName;
            }

            public String getDepaName() {
                return depaName;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPositionName() {
                return positionName;
            }

            /**
             * Returns 0 because the entry holds only strings and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the six strings in a fixed order that the Parcel constructor reads back one
             * for one. Reordering a field on one side only shifts later values into the wrong
             * fields.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.account);
                dest.writeString(this.dealName);
                dest.writeString(this.depaName);
                dest.writeString(this.id);
                dest.writeString(this.name);
                dest.writeString(this.positionName);
            }

            /**
             * Reads account, deal name, department name, id, name and position name, exactly the
             * order writeToParcel wrote them.
             */
            protected UserListBean(Parcel in) {
                this.account = in.readString();
                this.dealName = in.readString();
                this.depaName = in.readString();
                this.id = in.readString();
                this.name = in.readString();
                this.positionName = in.readString();
            }

            /**
             * Android looks up this public static field by name to rebuild entries.
             * createFromParcel delegates to the protected constructor, and newArray only allocates
             * an array of nulls.
             */
            public static final Creator<UserListBean> CREATOR = new Creator<UserListBean>() {
                @Override
                public UserListBean createFromParcel(Parcel source) {
                    return new UserListBean(source);
                }

                @Override
                public UserListBean[] newArray(int size) {
                    return new UserListBean[size];
                }
            };
        }
    }
}

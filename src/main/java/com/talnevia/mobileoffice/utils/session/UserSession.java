/*
 * Holds the logged-in user's profile, read from the JSON login result saved under "user"/"user"
 * when an instance is built. getInstance builds a fresh instance on each call, so each call reads
 * storage again. The getters return "" when no user was loaded. The update methods rewrite the
 * stored JSON but leave an existing instance's fields unchanged; the new values appear through the
 * next getInstance.
 */
package com.talnevia.mobileoffice.utils.session;

import com.talnevia.mobileoffice.bean.LoginBean;
import com.talnevia.mobileoffice.bean.UserBean;
import com.talnevia.mobileoffice.utils.JsonUtils;
import com.talnevia.mobileoffice.utils.SpUtils;

/**
 * 保存本地用户信息，范围登录用户动态信息
 */
public class UserSession {
    /**
     * Replaced on each getInstance call and set to null by clear.
     */
    private static UserSession instance;
    private LoginBean.DataBean.UserInfoBean userInfo;

    private UserSession() {
        loadUserInfo();
    }

    /**
     * If fromJson gives null, userInfo stays null and the session reports logged out.
     */
    private void loadUserInfo() {
        String loginInfo = SpUtils.getString2("user", "user", "");
        LoginBean bean = JsonUtils.fromJson(loginInfo, LoginBean.class);
        if (bean != null) {
            userInfo = bean.getData().getUserInfo();
        }
    }

    public static UserSession getInstance() {
        instance = new UserSession();
        return instance;
    }

    /**
     * Drops only the in-memory state; the stored login is untouched, so the next getInstance loads
     * the same user again.
     */
    public void clear() {
        instance = null;
        userInfo = null;
    }

    public boolean isLoggedIn() {
        return userInfo != null;
    }

    /**
     * Each getter returns "" rather than null when no user is loaded, so callers can use the
     * result without a null check on the session.
     */
    public String getUserId() {
        if (userInfo != null) {
            return userInfo.getId();
        }
        return "";
    }

    public String getDealerId() {
        if (userInfo != null) {
            return userInfo.getDealerId();
        }
        return "";
    }

    public String getToken() {
        if (userInfo != null) {
            return userInfo.getToken();
        }
        return "";
    }

    public String getHeadPortraitImg() {
        if (userInfo != null) {
            return userInfo.getHeadPortraitImg();
        }
        return "";
    }

    public String getName() {
        if (userInfo != null) {
            return userInfo.getName();
        }
        return "";
    }
    public String getPhone() {
        if (userInfo != null) {
            return userInfo.getPhone();
        }
        return "";
    }

    public String getDealName() {
        if (userInfo != null) {
            return userInfo.getDealName();
        }
        return "";
    }
    /**
     * Reads the same field as getPhone.
     */
    public String getPhoneNumber(){
        if(userInfo!=null){
            return userInfo.getPhone();
        }
        return "";
    }

    public String getDepartmentId() {
        if (userInfo != null) {
            return userInfo.getDepartmentId();
        }
        return "";
    }

    public String getPositionName() {
        if (userInfo != null) {
            return userInfo.getPositionName();
        }
        return "";
    }

    /**
     * Changes only the avatar in the stored JSON and writes it back; without a stored login
     * nothing is saved. This instance keeps the old avatar until getInstance is called again.
     */
    public void updateHeadPortrait(String headPortraitImg) {
        String loginInfo = SpUtils.getString2("user", "user", "");
        LoginBean bean = JsonUtils.fromJson(loginInfo, LoginBean.class);
        if (bean != null) {
            bean.getData().getUserInfo().setHeadPortraitImg(headPortraitImg);
            String json = JsonUtils.toJson(bean);
            SpUtils.saveString("user", "user", json);
        }
    }
    /**
     * Copies six profile fields into the stored login; the source's dealer name goes into the
     * stored dealName field, and the department name changes while the department id stays as it
     * was.
     */
    public void updateUserInfo(UserBean.DataBean userBean1){
        String loginInfo = SpUtils.getString2("user", "user", "");
        LoginBean bean = JsonUtils.fromJson(loginInfo, LoginBean.class);
        if (bean != null) {
            bean.getData().getUserInfo().setHeadPortraitImg(userBean1.getHeadPortraitImg());
            bean.getData().getUserInfo().setName(userBean1.getName());
            bean.getData().getUserInfo().setPositionName(userBean1.getPositionName());
            bean.getData().getUserInfo().setPhone(userBean1.getPhone());
            bean.getData().getUserInfo().setDealName(userBean1.getDealerName());
            bean.getData().getUserInfo().setDepartmentName(userBean1.getDepartmentName());
            String json = JsonUtils.toJson(bean);
            SpUtils.saveString("user", "user", json);
        }
    }
}

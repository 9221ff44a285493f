/*
 * Locally stored record of the signed-in user, persisted through LitePal because it extends
 * LitePalSupport. The class keeps a local row id apart from the server-side user id. sysClientType
 * takes one of the three role strings LoginActivity sends at login, and MainActivity switches on
 * it to choose the bottom menu. toString prints every field except avatar.
 */
package com.ixsanix.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 当前登录用户，保存在本地数据库。id 为本地行号，user_id 为服务端用户 id。
 */
public class UserInfo extends LitePalSupport {

    private long id;
    /**
     * The underscore name stands as is, and it gives the accessor names getUser_id and setUser_id.
     */
    private String user_id;
    private String uname;
    private String phone;
    private String avatar;
    /** 实名状态 "-1".."3" */
    private String realNameStatus;
    /** APP_EMP / APP_FTY / APP_REC */
    private String sysClientType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(String realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    /**
     * MainActivity switches on this value, so it must be non-null when the main page opens.
     */
    public String getSysClientType() {
        return sysClientType;
    }

    public void setSysClientType(String sysClientType) {
        this.sysClientType = sysClientType;
    }

    /**
     * Leaves out avatar and prints the phone number in full.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "id=" + id +
                ", user_id='" + user_id + '\'' +
                ", uname='" + uname + '\'' +
                ", phone='" + phone + '\'' +
                ", realNameStatus='" + realNameStatus + '\'' +
                ", sysClientType='" + sysClientType + '\'' +
                '}';
    }
}

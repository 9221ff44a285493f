/*
 * A plain data holder with no logic; both strings start as null and stay null until their setters
 * are called.
 */
package com.ixsanix.ui.mine;

/**
 * 可选头像：avatarUrl 用于显示，codeValue 提交给服务端。
 */
public class AvatarBean {

    private String avatarUrl;
    private String codeValue;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }
}

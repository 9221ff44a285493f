/*
 * Mutable holder for an update-check response: a status, the new version number and its
 * description, a download address, and whether the update is forced.
 */
package com.ixsanix.bean;

/**
 * 检查更新结果，status 为 1 时有新版本。
 */
public class CheckUpdateBean {

    /**
     * Boxed Integer, so it is null until set; unboxing it unset throws NullPointerException.
     */
    private Integer status;
    private String versionsNo;
    private String versionsIntro;
    private String downloadUrl;
    private boolean isForceUpdate;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getVersionsNo() {
        return versionsNo;
    }

    public void setVersionsNo(String versionsNo) {
        this.versionsNo = versionsNo;
    }

    public String getVersionsIntro() {
        return versionsIntro;
    }

    public void setVersionsIntro(String versionsIntro) {
        this.versionsIntro = versionsIntro;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }
}

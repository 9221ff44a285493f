/*
 * One mutable string field, read and written by a plain getter and setter.
 */
package com.ixsanix.bean;

/**
 * 推送消息附带的 pushData，url 为点击后打开的网页。
 */
public class PushData {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

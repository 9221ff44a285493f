/*
 * The constructor fills public fields: an icon resource id, a title and a URL. Nothing prevents
 * later writes.
 */
package com.ixsanix.bean;

/**
 * 快捷入口：图标、标题和打开的网页。
 */
public class QuickItemBean {
    public int imageRes;
    public String title;
    public String url;

    public QuickItemBean(int imageRes, String title, String url) {
        this.imageRes = imageRes;
        this.title = title;
        this.url = url;
    }
}

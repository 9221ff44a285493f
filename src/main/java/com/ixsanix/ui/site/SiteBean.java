/*
 * Two public string fields; the city adapter shows areaName as each item's text.
 */
package com.ixsanix.ui.site;

/**
 * 招聘城市。
 */
public class SiteBean {
    public String areaName;
    public String areaCode;
}

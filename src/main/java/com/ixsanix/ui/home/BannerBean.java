/*
 * Mutable bean for one banner: id, image address, content type and content. contentType decides
 * how content is read.
 */
package com.ixsanix.ui.home;

/**
 * 首页轮播图。contentType：richText、url/webUrl、appUrl。
 */
public class BannerBean {

    private String id;
    private String masterImg;
    private String contentType;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMasterImg() {
        return masterImg;
    }

    public void setMasterImg(String masterImg) {
        this.masterImg = masterImg;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Prints all four fields.
     */
    @Override
    public String toString() {
        return "BannerBean{" +
                "id='" + id + '\'' +
                ", masterImg='" + masterImg + '\'' +
                ", contentType='" + contentType + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}

/*
 * Holds three strings, title, imgurl and toUrl, exposed only through getters.
 */
package com.pritania.entity;

public class VideoBean {
    private String title;
    private String imgurl;
    private String toUrl;

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getToUrl() {
        return toUrl;
    }
}

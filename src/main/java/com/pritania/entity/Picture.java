package com.pritania.entity;

import java.io.Serializable;

/**
 * Serializable record with an id, a title, an image url, an int integral, desc1, an int type, a
 * toUrl and text. It also has a separate String imgs field beside imgurl.
 */
public class Picture implements Serializable {
    private int id;
    private String title;
    private String imgurl;
    private int integral;
    private String desc1;
    private String imgs;
    private int type;
    private String toUrl;
    private String text;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getIntegral() {
        return integral;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getImgs() {
        return imgs;
    }

    public int getType() {
        return type;
    }

    public String getToUrl() {
        return toUrl;
    }

    public String getText() {
        return text;
    }
}

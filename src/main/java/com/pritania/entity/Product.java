package com.pritania.entity;

import java.io.Serializable;

/**
 * Serializable goods record with ids, name, images, an int amount, a String price, type codes, a
 * url, a convert count, a collect flag and desc1. Only collect has a setter, so a caller can flip
 * the collected state on the same instance while every other field keeps the value it was first
 * given.
 */
public class Product implements Serializable {
    private int pid;
    private String name;
    private String img;
    private String imgs;
    private int amount;
    private String price;
    private int typeId;
    private int toType;
    private String url;
    private int convertCount;
    private boolean collect;
    private String desc1;

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getImgs() {
        return imgs;
    }

    public int getAmount() {
        return amount;
    }

    public String getPrice() {
        return price;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getToType() {
        return toType;
    }

    public String getUrl() {
        return url;
    }

    public int getConvertCount() {
        return convertCount;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getDesc1() {
        return desc1;
    }
}

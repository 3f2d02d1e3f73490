/*
 * Serializable record much like KnifeCodeBean, but it adds a top-level imgUrl and name and has no
 * score fields. It reuses KnifeCodeBean.HelpListBean for its helpers.
 */
package com.pritania.entity;

import java.io.Serializable;
import java.util.List;

public class KnifeInfoBean implements Serializable {
    private String imgUrl;
    private String name;
    private String activityImg;
    /**
     * The field and its getter are spelled actiivityName, so any mapping by field name has to use
     * that exact spelling.
     */
    private String actiivityName;
    private double jd;
    private double balance;
    private List<KnifeCodeBean.HelpListBean> helpList;
    private int type;
    private String createTimeX;
    private String shareCode;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public String getActiivityName() {
        return actiivityName;
    }

    public double getJd() {
        return jd;
    }

    public double getBalance() {
        return balance;
    }

    public List<KnifeCodeBean.HelpListBean> getHelpList() {
        return helpList;
    }

    public int getType() {
        return type;
    }

    public String getCreateTimeX() {
        return createTimeX;
    }

    public String getShareCode() {
        return shareCode;
    }
}

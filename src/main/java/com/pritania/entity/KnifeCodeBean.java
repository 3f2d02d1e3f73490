package com.pritania.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable record with names, images, numeric jd and balance values, a type code, a share
 * code, two score doubles and a list of helpers. Every field is read through a plain getter, and
 * the class never assigns any of them, so unset values stay 0, 0.0 or null.
 */
public class KnifeCodeBean implements Serializable {
    private String createTimeX;
    private String activityName;
    private String activityImg;
    private double jd;
    private double balance;
    private List<HelpListBean> helpList;
    private int type;
    private String shareCode;
    private double allScore;
    private double rewardScore;

    public String getCreateTimeX() {
        return createTimeX;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public double getJd() {
        return jd;
    }

    public double getBalance() {
        return balance;
    }

    public List<HelpListBean> getHelpList() {
        return helpList;
    }

    public int getType() {
        return type;
    }

    public String getShareCode() {
        return shareCode;
    }

    public double getAllScore() {
        return allScore;
    }

    public double getRewardScore() {
        return rewardScore;
    }

    /**
     * Each helper is Serializable too, because Java serialization of the outer bean walks helpList
     * and would fail on an element that is not.
     */
    public static class HelpListBean implements Serializable {
        private String wxId;
        private String name;
        private String imgUrl;
        private double amount;

        public String getWxId() {
            return wxId;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public double getAmount() {
            return amount;
        }
    }
}

/*
 * Serializable list of activities, each with an id, an image, a title, a hasJoin flag, jd as both
 * a string and a double, a createTime long and a count string.
 */
package com.pritania.entity;

import java.io.Serializable;
import java.util.List;

public class KnifeListBean implements Serializable {
    private List<ActivitiesBean> activities;

    public List<ActivitiesBean> getActivities() {
        return activities;
    }

    /**
     * Entries must stay Serializable so the outer list can be serialized. createTime is a long
     * here, while KnifeCodeBean and KnifeInfoBean keep a String createTimeX.
     */
    public static class ActivitiesBean implements Serializable {
        private int id;
        private String img;
        private String title;
        private boolean hasJoin;
        private String jdStr;
        private long createTime;
        private double jd;
        private String countStr;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public boolean isHasJoin() {
            return hasJoin;
        }

        public String getJdStr() {
            return jdStr;
        }

        public long getCreateTime() {
            return createTime;
        }

        public double getJd() {
            return jd;
        }

        public String getCountStr() {
            return countStr;
        }
    }
}

/*
 * Holds a list of account entries, each with an id, name, image url, score, activity and exchange
 * count. Fields have getters only, and no code here sets them.
 */
package com.pritania.core.user.entity;

import java.util.List;

public class FindBackAccountBean {
    /**
     * Returned as is by getList, so it may be null when nothing filled it.
     */
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String wxId;
        private String name;
        private String imgUrl;
        /**
         * A double, so fractional scores are kept.
         */
        private double integral;
        private int activity;
        private int exchangeCount;

        public String getWxId() {
            return wxId;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public double getIntegral() {
            return integral;
        }

        public int getActivity() {
            return activity;
        }

        public int getExchangeCount() {
            return exchangeCount;
        }
    }
}

package com.pritania.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MyLuckDrawBean {
    private List<MyLuckDrawInfoBean> list;

    public List<MyLuckDrawInfoBean> getList() {
        return list;
    }

    /**
     * itemType 1 = drawn (ended), 2 = waiting for the draw.
     */
    public static class MyLuckDrawInfoBean implements MultiItemEntity {
        private int itemType;
        private int id;
        private int drawId;
        private String img;
        private String firstPrize;
        private int firstPrizeCount;
        private String secondPrize;
        private int secondPrizeCount;
        private int countLimit;
        private String tip;
        private String lotteryTimeStr;

        @Override
        public int getItemType() {
            return itemType;
        }

        public int getId() {
            return id;
        }

        public int getDrawId() {
            return drawId;
        }

        public String getImg() {
            return img;
        }

        public String getFirstPrize() {
            return firstPrize;
        }

        public int getFirstPrizeCount() {
            return firstPrizeCount;
        }

        public String getSecondPrize() {
            return secondPrize;
        }

        public int getSecondPrizeCount() {
            return secondPrizeCount;
        }

        public int getCountLimit() {
            return countLimit;
        }

        public String getTip() {
            return tip;
        }

        public String getLotteryTimeStr() {
            return lotteryTimeStr;
        }
    }
}

package com.pritania.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MyLuckDrawBean {
    private List<MyLuckDrawInfoBean> list;

    public List<MyLuckDrawInfoBean> getList() {
        return list;
    }

    /**
     * A draw as LuckDrawInfoBean has it, as a row: itemType 1 = drawn (ended), 2 = waiting for the draw.
     */
    public static class MyLuckDrawInfoBean extends LuckDrawInfoBean.DrawInfoBean implements MultiItemEntity {
        private int itemType;
        private int drawId;
        private String lotteryTimeStr;

        @Override
        public int getItemType() {
            return itemType;
        }

        public int getDrawId() {
            return drawId;
        }

        public String getLotteryTimeStr() {
            return lotteryTimeStr;
        }
    }
}

/*
 * Serializable bundle for one draw: its DrawInfoBean, an int count, the isDraw flag, lists of
 * helpers and takers, and an InfoBean with a share code. Each nested type is Serializable as well,
 * which Java serialization of the outer object needs. DrawInfoBean is the base that
 * OutDrawInfoBean.DrawInfoBean and MyLuckDrawBean.MyLuckDrawInfoBean extend.
 */
package com.pritania.entity;

import java.io.Serializable;
import java.util.List;

public class LuckDrawInfoBean implements Serializable {
    private DrawInfoBean drawInfo;
    private int count;
    private boolean isDraw;
    private List<HelpsBean> helps;
    private List<TakeUsersBean> takeUsers;
    private InfoBean info;

    public DrawInfoBean getDrawInfo() {
        return drawInfo;
    }

    public int getCount() {
        return count;
    }

    /**
     * The getter is named isIsDraw because the field itself is called isDraw. It returns false
     * when the field is unset.
     */
    public boolean isIsDraw() {
        return isDraw;
    }

    public List<HelpsBean> getHelps() {
        return helps;
    }

    public List<TakeUsersBean> getTakeUsers() {
        return takeUsers;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Holds prize names, prize counts, countLimit and tip for one draw. LuckDrawListBean keeps a
     * list of these.
     */
    public static class DrawInfoBean implements Serializable {
        private int id;
        private String img;
        private String firstPrize;
        private int firstPrizeCount;
        private String secondPrize;
        private int secondPrizeCount;
        private int countLimit;
        private String tip;

        public int getId() {
            return id;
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
    }

    public static class HelpsBean implements Serializable {
        private String name;
        private String imgUrl;

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    /**
     * Adds no fields of its own: it takes name, imgUrl and Serializable from HelpsBean, so helpers
     * and takers share one shape.
     */
    public static class TakeUsersBean extends HelpsBean {
    }

    public static class InfoBean implements Serializable {
        private String shareCode;

        public String getShareCode() {
            return shareCode;
        }
    }
}

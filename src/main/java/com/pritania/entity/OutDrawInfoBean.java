package com.pritania.entity;

import java.io.Serializable;
import java.util.List;

public class OutDrawInfoBean implements Serializable {
    private DrawInfoBean drawInfo;
    private boolean partake;
    private UserDrawInfoBean userDrawInfo;
    private List<WinListBean> winList;

    public DrawInfoBean getDrawInfo() {
        return drawInfo;
    }

    public boolean isPartake() {
        return partake;
    }

    public UserDrawInfoBean getUserDrawInfo() {
        return userDrawInfo;
    }

    public List<WinListBean> getWinList() {
        return winList;
    }

    public static class DrawInfoBean implements Serializable {
        private int id;
        private String img;
        private String firstPrize;
        private int firstPrizeCount;
        private String secondPrize;
        private int secondPrizeCount;
        private int countLimit;
        private String tip;
        private String firstImg;
        private String firstName;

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

        public String getFirstImg() {
            return firstImg;
        }

        public String getFirstName() {
            return firstName;
        }
    }

    public static class UserDrawInfoBean implements Serializable {
        private int id;
        private int drawId;
        private int prize;
        private int exchange;

        public int getId() {
            return id;
        }

        public int getDrawId() {
            return drawId;
        }

        public int getPrize() {
            return prize;
        }

        public int getExchange() {
            return exchange;
        }
    }

    public static class WinListBean implements Serializable {
        private String name;
        private String imgUrl;

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}

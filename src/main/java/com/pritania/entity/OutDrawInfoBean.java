/*
 * Serializable view of one draw, made of four parts: the draw with its first winner's image and
 * name, a partake flag, the user's own entry with id, drawId, prize and exchange ints, and a list
 * of winners. Each nested type is Serializable, either directly or through LuckDrawInfoBean's
 * classes.
 */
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

    /** The draw as LuckDrawInfoBean has it, with its first winner. */
    public static class DrawInfoBean extends LuckDrawInfoBean.DrawInfoBean {
        private String firstImg;
        private String firstName;

        public String getFirstImg() {
            return firstImg;
        }

        public String getFirstName() {
            return firstName;
        }
    }

    /**
     * Holds the user's own entry in the draw. Its four ints stay 0 when the source omits them.
     */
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

    /**
     * Winners reuse HelpsBean's name and imgUrl. WinnerListBean lists this same type.
     */
    public static class WinListBean extends LuckDrawInfoBean.HelpsBean {
    }
}

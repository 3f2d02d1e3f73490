/*
 * Stores the card being collected as Gson JSON, which persists until removed. Beside it, daily
 * task flags and a video counter live in DailySp, so they fall back to false or 0 each new day.
 * Sharing and video each have a progress value (a flag or a count) and a separate reward flag, so
 * a finished task whose reward is still unclaimed can be told apart.
 */
package com.pritania.cache.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritania.cache.DailySp;
import com.pritania.model.bean.UserCard;
import com.pritania.util.SPUtils;

/**
 * Card-collect state: the card being collected and today's task flags.
 */
public class UserInfo {
    private static final String CARD = "user_card";

    public static UserCard getCard() {
        String json = (String) SPUtils.get(CARD, "");
        // Empty or absent JSON means no card, returned as null.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserCard.class);
    }

    public static void setCard(UserCard card) {
        SPUtils.put(CARD, new Gson().toJson(card));
    }

    public static void removeCard() {
        SPUtils.remove(CARD);
    }

    public static boolean isRewardCardSign() {
        return (boolean) DailySp.get("card_reward_sign", false);
    }

    public static void rewardCardSign() {
        DailySp.put("card_reward_sign", true);
    }

    /** The app was shared today. */
    public static boolean isCardShared() {
        return (boolean) DailySp.get("card_shared", false);
    }

    public static void shareCard() {
        DailySp.put("card_shared", true);
    }

    public static boolean isRewardCardShare() {
        return (boolean) DailySp.get("card_reward_share", false);
    }

    public static void rewardCardShare() {
        DailySp.put("card_reward_share", true);
    }

    public static int getCardVideoTimes() {
        return (int) DailySp.get("card_video_times", 0);
    }

    public static void addCardVideoTimes() {
        // Read-then-write: two videos today becomes three, and the first call of a day writes 1.
        DailySp.put("card_video_times", getCardVideoTimes() + 1);
    }

    public static boolean isRewardCardVideo() {
        return (boolean) DailySp.get("card_reward_video", false);
    }

    public static void rewardCardVideo() {
        DailySp.put("card_reward_video", true);
    }
}

/*
 * Tracks the per-slot counts, the expiry and the prize; init must run first, since cards stays
 * null until it does.
 */
package com.pritania.model.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The card-collecting state of this device: nine patch slots, the charge progress (0-100) and the
 * chosen prize. UserInfo keeps it.
 */
public class UserCard {
    private static final int SLOTS = 9;
    /**
     * 7*24*60*60 is 604800 seconds, and times 1000L that gives 604,800,000 ms, or seven days,
     * computed as a long.
     */
    private static final long DURATION = 7 * 24 * 60 * 60 * 1000L;

    private List<Integer> cards;
    private float progress;
    private long expireTime;
    private CardBean.Data prod;

    /**
     * Resets all nine slots and the progress to 0 and restarts the seven-day expiry from now; prod
     * is kept.
     */
    public void init() {
        cards = new ArrayList<>();
        for (int i = 0; i < SLOTS; i++) {
            cards.add(0);
        }
        progress = 0;
        expireTime = System.currentTimeMillis() + DURATION;
    }

    public List<Integer> getCards() {
        return cards;
    }

    /**
     * Sums the slots: counts 1, 0, 2 and six zeros give 3.
     */
    public int getCount() {
        int count = 0;
        for (int num : cards) {
            count += num;
        }
        return count;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public Date getExpireDate() {
        return new Date(expireTime);
    }

    public CardBean.Data getProd() {
        return prod;
    }

    public void setProd(CardBean.Data prod) {
        this.prod = prod;
    }
}

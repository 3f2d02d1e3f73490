package com.pritania.common;

import android.app.Activity;

import com.pritania.cache.score.SpScore;
import com.sw.basiclib.cache.active.SpActive;

import java.util.Random;

/**
 * The user's coins and activity as stored, and the size of a random coin reward.
 */
public class ScoreManager {
    private static final ScoreManager INSTANCE = new ScoreManager();
    private final Random random = new Random();

    public static ScoreManager getInstance() {
        return INSTANCE;
    }

    public double getScore() {
        return SpScore.getScore();
    }

    public String getScoreStr() {
        return SpScore.getNoZeroScoreStr();
    }

    public int getActive() {
        return SpActive.getActive();
    }

    /**
     * Coins for one reward: the closer the balance is to the exchange prices (7000, 8500, 9500),
     * the smaller the reward. The backend adds them; nothing is stored here.
     */
    public int addRandomScore(Activity activity) {
        double score = getScore();
        if (score < 7000) {
            return 50 + random.nextInt(51);
        } else if (score < 8500) {
            return 20 + random.nextInt(21);
        } else if (score < 9500) {
            return 5 + random.nextInt(11);
        }
        return 1 + random.nextInt(5);
    }
}

package com.pritania.common;

import com.pritania.cache.DailySp;

/**
 * Today's state of each activity ball of the free page: 0 task open, 1 ball ready to collect,
 * 2 collected.
 */
public class BallManager {
    private static final BallManager INSTANCE = new BallManager();

    public static BallManager getInstance() {
        return INSTANCE;
    }

    public int getBallStatus(int ball) {
        return (int) DailySp.get("ball_status_" + ball, 0);
    }

    public void saveBallStatus(int ball, int status) {
        DailySp.put("ball_status_" + ball, status);
    }
}

package com.pritania.cache.notice;

import com.pritania.util.SPUtils;

public class SpNotice {
    /** Whether the 24-hour ranking notice of one session has been shown. */
    public static void saveRanking24HourNoticed(boolean noticed, String sessionNum) {
        SPUtils.put("ranking_24_hour_noticed_" + sessionNum, noticed);
    }
}

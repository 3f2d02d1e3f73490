/*
 * Checks the preference-backed caches: how the saved score is formatted as text, that clock-in
 * counts once per day, and that DailySp values expire when their stored day stamp is old.
 */
package com.pritania.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.score.SpScore;
import com.pritania.common.ScoreManager;
import com.pritania.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpCacheTest {
    @Test
    public void scoreTextDropsTrailingZerosWithoutExponentOrBinaryTail() {
        // 12.3 must come back without a binary tail, and 100.0 as 100 rather than in exponent
        // form.
        SpScore.saveScore(12.3);
        assertEquals("12.3", ScoreManager.getInstance().getScoreStr());
        SpScore.saveScore(100.0);
        assertEquals("100", SpScore.getNoZeroScoreStr());
        assertEquals("100", SpScore.getNoZeroScoreStr(100.0));
        assertEquals("2.3", SpScore.getNoZeroScoreStr(2.3));
    }

    @Test
    public void clockInCountsOncePerDayAndDailyValuesExpire() {
        assertFalse(SpClockIn.isClockInToday());
        SpClockIn.clockIn();
        // A second clock-in on the same day leaves the day count at 1.
        SpClockIn.clockIn();
        assertTrue(SpClockIn.isClockInToday());
        assertEquals(1, SPUtils.get("clock_in_days", 0));

        DailySp.put("wheel", 3);
        assertEquals(3, DailySp.get("wheel", 0));
        // The day stamp kept under wheel_day is set to an old date, so the stored value reads back
        // as the default 0.
        SPUtils.put("wheel_day", "19990101");
        assertEquals(0, DailySp.get("wheel", 0));
    }
}

/*
 * Tests the ten-day clock-in against a server whose clock the test moves forward. The first test
 * picks a skin and clocks in once a day for ten days, reopening the screen each day. It checks the
 * refusals for a second clock-in on the same day and for claiming too early. At the end the claim
 * starts the exchange form with the skin's product. The second test shows that skipping a day, or
 * confirming a restart, resets the count and returns to the skin list.
 */
package com.pritania.activity;

import static com.pritania.testing.Screen.confirm;
import static com.pritania.testing.Screen.login;
import static com.pritania.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pritania.R;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.entity.Product;
import com.pritania.testing.Screen;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The ten-day clock-in: choose a skin, once a day, ten days in a row win it; restart and a missed day start over. */
@RunWith(RobolectricTestRunner.class)
public class ClockInActivityTest {
    /**
     * One day in milliseconds, 24 × 3,600,000 = 86,400,000, used to move the server clock.
     */
    private static final long DAY = 24 * 3600_000L;

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void tenDaysInARowWinTheChosenSkin() {
        login(server, "clock_user");
        ClockInActivity screen = open();
        // A new user has no skin chosen yet, so the selection list is shown.
        assertEquals(View.VISIBLE, screen.mLlClockInList.getVisibility());
        assertEquals(View.GONE, screen.mFlClockIn3.getVisibility()); // two skins to choose from

        clockIn(screen, screen.mFlClockIn2, 1); // a video, then day 1 for the second skin
        assertEquals("和平精英·载具皮肤", screen.mTvSkinName.getText().toString());
        assertEquals("已打卡1/10天", screen.mTvClockInDays.getText().toString());
        assertEquals(View.GONE, screen.mLlClockIn.getVisibility());
        // The local clock-in flag is set as soon as the day's clock-in is counted.
        assertTrue(SpClockIn.isClockInToday());

        // A second video on the same day is refused rather than counted.
        tap(screen.mIvWatchVideo);
        assertEquals("今日已打卡，明天再来吧", ShadowToast.getTextOfLatestToast());
        // Claiming at 1 of 10 days is refused with a toast.
        tap(screen, R.id.iv_get_it_now);
        assertEquals("打卡满10天才可以免费领取哦", ShadowToast.getTextOfLatestToast());

        // Days 2 to 10: each pass moves the server clock a day and reopens the screen, so the
        // screen reloads its state and shows the clock-in button again.
        for (int day = 2; day <= 10; day++) {
            server.server.shiftTime(DAY);
            screen = open();
            assertEquals(View.VISIBLE, screen.mLlClockIn.getVisibility());
            clockIn(screen, screen.mIvWatchVideo, day);
        }
        assertEquals("打卡完成，立即领取皮肤吧", screen.mTvTimeInfo.getText().toString());
        tap(screen, R.id.iv_get_it_now);
        // The claim opens the exchange form with type 4 and the chosen skin's product, pid 201.
        Intent claim = shadowOf(screen).getNextStartedActivity();
        assertEquals(4, claim.getIntExtra(ExchangeInfoActivity.KEY_TYPE, 0));
        assertEquals(201, ((Product) claim.getSerializableExtra(ExchangeInfoActivity.KEY_PRODUCT)).getPid());
    }

    @Test
    public void aMissedDayOrARestartStartsOver() {
        login(server, "clock_user_2");
        ClockInActivity screen = open();
        clockIn(screen, screen.mFlClockIn1, 1);
        // Two days means one day was missed, so the screen falls back to the skin list and today
        // is not marked.
        server.server.shiftTime(2 * DAY);
        screen = open();
        assertEquals(View.VISIBLE, screen.mLlClockInList.getVisibility());
        assertFalse(SpClockIn.isClockInToday());

        // Clocking in again starts a fresh run at day 1.
        clockIn(screen, screen.mFlClockIn1, 1);
        tap(screen, R.id.tv_restart);
        // The dialog's text is checked and the dialog is confirmed in the same step.
        assertEquals("重新选择会清空已打卡的天数，确定吗？", confirm(screen, SimpleTipDialog.class));
        // screen is reassigned above, so the lambda needs this effectively final copy.
        ClockInActivity restarted = screen;
        ServerRule.await(() -> restarted.mLlClockInList.getVisibility() == View.VISIBLE);
        assertEquals("已打卡0/10天", screen.mTvClockInDays.getText().toString());
        assertFalse(SpClockIn.isClockInToday());
    }

    /**
     * Opens the screen with no extras and waits until the day counter has text, which means the
     * server state has loaded.
     */
    private ClockInActivity open() {
        ClockInActivity screen = Screen.open(ClockInActivity.class, null);
        ServerRule.await(() -> screen.mTvClockInDays.getText().length() > 0);
        return screen;
    }

    /**
     * Taps the given view and waits for the exact day count, so a clock-in that failed or counted
     * twice keeps the wait from ending.
     */
    private static void clockIn(ClockInActivity screen, View button, int days) {
        tap(button);
        ServerRule.await(() -> screen.mTvClockInDays.getText().toString().equals("已打卡" + days + "/10天"));
    }
}

/*
 * Tests LuckyWheelActivity's daily spin count, the prize paid for each sector and the weights the
 * draw uses, with the ServerRule user's coins and activity read back through Screen helpers. The
 * tests run the main looper with idle so the wheel animation can finish, then read the stopped
 * sector from the rotation of the wheel's first child. AdConfig.OPEN_AD is a static that some
 * tests switch off, so the @After method turns it back on.
 */
package com.pritania.activity;

import static com.pritania.testing.Screen.activity;
import static com.pritania.testing.Screen.coins;
import static com.pritania.testing.Screen.confirm;
import static com.pritania.testing.Screen.idle;
import static com.pritania.testing.Screen.login;
import static com.pritania.testing.Screen.tap;
import static com.pritania.testing.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.R;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.testing.ServerRule;
import com.pritania.widget.luckywheel.LuckyWheelLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lucky wheel pays the prize of the sector it stops at; spins are counted per day, a video adds one. */
@RunWith(RobolectricTestRunner.class)
public class LuckyWheelActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * OPEN_AD is static, so a test that turns it off would otherwise leave it off for the tests
     * that follow.
     */
    @After
    public void adsOn() {
        AdConfig.OPEN_AD = true;
    }

    /**
     * Spins once with 3 spins available. The count drops to 2, and the sector the wheel stops at
     * decides which dialogs appear and what the server pays.
     */
    @Test
    public void aSpinPaysTheSectorItStopsAtAndAVideoPaysItAgain() {
        login(server, "wheel_user");
        int coins = coins(server);
        int active = activity(server);
        LuckyWheelActivity screen = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        assertEquals("剩余次数：3", text(screen, R.id.tv_times));

        tap(screen, R.id.ll_go);
        idle(8000); // 3 s of spinning, then 4 s slowing down onto the drawn sector
        // The drawn sector is read from where the wheel stopped, not from the activity, so it
        // reflects what the user saw.
        int position = sectorAtTheTop(screen.mLuckyWheel);
        assertEquals("剩余次数：2", text(screen, R.id.tv_times));
        // Sector 6 pays 8 activity with no video offer. Any other sector pays coins, and
        // confirming the first dialog pays the same amount again, so coins rise by twice the
        // prize.
        if (position == 6) {
            assertEquals("+8 活跃度", confirm(screen, ScoreChangeTipDialog.class));
            assertEquals(active + 8, activity(server));
        } else {
            int prize = screen.getRewardScore(position);
            assertEquals("+" + prize + " 金币", confirm(screen, ScoreChangeTipDialog.class)); // "看视频翻倍"
            assertEquals("再次获得金币" + prize, confirm(screen, SimpleTipDialog.class));
            assertEquals(coins + 2 * prize, coins(server));
        }
    }

    @Test
    public void withNoSpinsLeftAVideoAddsOneAndWithoutAdsItIsTomorrow() {
        login(server, "wheel_user_2");
        // Three reduceTimes calls use up the day's 3 spins before the screen opens.
        for (int i = 0; i < 3; i++) SpLuckyWheelTimes.reduceTimes();
        LuckyWheelActivity screen = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();

        tap(screen, R.id.ll_go);
        // With ads on, an empty count offers a video. Confirming the second dialog starts the
        // wheel with the count shown as 1.
        assertEquals("次数不足，赶紧看广告赚次数吧", confirm(screen, SimpleTipDialog.class));
        assertEquals("次数+1", confirm(screen, SimpleTipDialog.class)); // "立即转起来"
        assertTrue(screen.isRotating);
        assertEquals("剩余次数：1", text(screen, R.id.tv_times));

        // With ads off, a newly built screen hides the add-spin row. Once the count is empty
        // again, the screen only says to come back tomorrow, and the wheel stays still.
        AdConfig.OPEN_AD = false;
        screen = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_add_time).getVisibility());
        SpLuckyWheelTimes.reduceTimes();
        tap(screen, R.id.ll_go);
        assertEquals("次数不足，明天再来吧", confirm(screen, SimpleTipDialog.class));
        assertFalse(screen.isRotating);
    }

    /**
     * Forces four sectors in turn with startDrawALottery and checks that each one pays its own
     * prize. Ads are off, so coin prizes come in a SimpleTipDialog with no doubling.
     */
    @Test
    public void eachSectorHasItsPrize() {
        login(server, "wheel_user_3");
        int coins = coins(server);
        AdConfig.OPEN_AD = false;
        LuckyWheelActivity screen = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        // Each pair is a sector and its coin prize; for example, sector 8 must stop at the top and
        // add 188 coins.
        int[][] prizes = {{3, 100}, {8, 188}, {5, 288}};
        for (int[] prize : prizes) {
            screen.mLuckyWheel.startDrawALottery(prize[0]);
            idle(5000);
            assertEquals(prize[0], sectorAtTheTop(screen.mLuckyWheel));
            assertEquals("恭喜您 获得金币" + prize[1], confirm(screen, SimpleTipDialog.class));
            coins += prize[1];
            assertEquals(coins, coins(server));
        }
        screen.mLuckyWheel.startDrawALottery(6);
        idle(5000);
        assertEquals("+8 活跃度", confirm(screen, ScoreChangeTipDialog.class));
        // Activity goes from 0 to 8 for this user, and the coin total is unchanged.
        assertEquals(8, activity(server));
        assertEquals(coins, coins(server));
    }

    @Test
    public void prizesAreDrawnByTheirWeightsAndATimeoutFreesTheWheel() {
        // The wheel is replaced by a LuckyWheelLayout that only counts which sector each draw
        // picks, so 1200 rotations run without any animation.
        LuckyWheelActivity screen = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        int[] drawn = new int[9];
        screen.mLuckyWheel = new LuckyWheelLayout(screen, null) {
            @Override
            public void startRotate() {
            }

            @Override
            public void startDrawALottery(int position) {
                drawn[position]++;
            }
        };
        ((ViewGroup) screen.findViewById(R.id.lucky_wheel).getParent()).addView(screen.mLuckyWheel); // it posts the draw
        int spins = 1200;
        for (int i = 0; i < spins; i++) {
            // Each pass clears isRotating and then idles 3 s, the spinning time before the draw
            // that the first test's comment gives.
            screen.isRotating = false;
            screen.rotate();
            idle(3000);
        }
        // Each tolerance is about 4 standard deviations of a binomial count. For sector 3, with p
        // = 1/2 over 1200 spins, sqrt(1200 × 0.5 × 0.5) ≈ 17.3, and 70 / 17.3 ≈ 4.
        assertEquals(spins / 2, drawn[3], 70); // 6 in 12: 100 coins
        assertEquals(spins / 4, drawn[8], 60); // 3 in 12: 188 coins
        assertEquals(spins / 6, drawn[5], 50); // 2 in 12: 288 coins
        assertEquals(spins / 12, drawn[6], 40); // 1 in 12: 8 activity
        // Together these four sectors account for every draw, so no other sector is ever picked.
        assertEquals(spins, drawn[3] + drawn[8] + drawn[5] + drawn[6]);

        screen = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        // Starting a rotation with no draw after it tests the timeout: after 11 s the activity has
        // cleared isRotating by itself.
        screen.isRotating = true;
        screen.mLuckyWheel.startRotate(); // no draw follows
        idle(11000);
        assertFalse(screen.isRotating);
    }

    /** The wheel's 8 sectors are numbered clockwise from the top; the one under the top pointer. */
    private static int sectorAtTheTop(LuckyWheelLayout wheel) {
        // Math.round(x + 0.5f) equals floor(x) + 1, so the sectors come out numbered from 1. For
        // example, a rotation of 200 gives 160 / 45 = 3.56, then 4.06, which is sector 4.
        float rotation = wheel.getChildAt(0).getRotation() % 360;
        return Math.round((360 - rotation) / 45 + 0.5f);
    }
}

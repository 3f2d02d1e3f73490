/*
 * Exercises FreeFragment in a Screen host against ServerRule: video taps ripen balls, collecting
 * pays activity, activity and coins exchange in both directions, and the refresh, sign-in and
 * share balls each follow their own rule. BallManager is a singleton holding each ball's status;
 * these tests read it as 0 (open), 1 (ripe) and 2 (collected). Balances are checked on the server
 * through Screen.coins and Screen.activity and on screen through the page's text views.
 */
package com.pritania.fragment;

import static com.pritania.testing.Screen.activity;
import static com.pritania.testing.Screen.coins;
import static com.pritania.testing.Screen.confirm;
import static com.pritania.testing.Screen.host;
import static com.pritania.testing.Screen.idle;
import static com.pritania.testing.Screen.login;
import static com.pritania.testing.Screen.tap;
import static com.pritania.testing.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.pritania.R;
import com.pritania.activity.MiaoshaActivity;
import com.pritania.common.BallManager;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.testing.Screen;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The activity-ball board: videos ripen balls, collecting pays their activity, activity and coins exchange by tiers. */
@RunWith(RobolectricTestRunner.class)
public class FreeFragmentTest {
    /**
     * The five video balls, whose collected activity rises 1 to 5 by position.
     */
    private static final int[] VIDEO_BALLS = {R.id.ll_watch_video1, R.id.ll_watch_video2, R.id.ll_watch_video3,
            R.id.ll_watch_video4, R.id.ll_watch_video5};

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void collectedBallsPayActivityThatExchangesForCoinsAndBack() {
        login(server, "ball_user"); // 200 coins, no activity
        Screen.Host screen = host(FreeFragment.newInstance());
        View page = screen.findViewById(R.id.tv_score).getRootView();
        assertEquals("200", text(page, R.id.tv_score));

        tap(screen, R.id.tv_active_exchange_score);
        // With no activity the exchange is refused: its confirm dialog shows only the 10-activity
        // minimum.
        assertEquals("活跃度达到10后才可兑换成金币", confirm(screen, SimpleTipDialog.class));

        for (int ball : VIDEO_BALLS) tap(screen, ball); // each video ripens its ball
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_click_receive).getVisibility());
        // Collecting all five pays 1 + 2 + 3 + 4 + 5 = 15 activity.
        tap(screen, R.id.tv_click_receive); // collect all: 1 + 2 + 3 + 4 + 5
        ServerRule.await(() -> text(page, R.id.tv_active).equals("15"));
        // Allows 1.5 s for the collect animation to finish before the server state and the ball
        // statuses are checked.
        idle(1500);
        assertEquals(15, activity(server));
        for (int ball = 1; ball <= 5; ball++) assertEquals(2, BallManager.getInstance().getBallStatus(ball));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_watch_video1).getVisibility());

        // The exchange gives 200 + 1000 = 1200 coins and leaves 15 − 10 = 5 activity.
        tap(screen, R.id.tv_active_exchange_score); // under 7000 coins the price is 10 activity
        assertEquals("确定使用10活跃度兑换1000金币吗", confirm(screen, SimpleTipDialog.class));
        assertEquals("+1000 金币", confirm(screen, ScoreChangeTipDialog.class));
        assertEquals(1200, coins(server));
        assertEquals(5, activity(server));
        assertEquals("1200", text(page, R.id.tv_score));

        // The exchange back takes 1200 − 1000 = 200 coins and gives 5 + 10 = 15 activity.
        tap(screen, R.id.tv_score_exchange_active); // under 70 activity the price is 1000 coins
        assertEquals("确定使用1000金币兑换10活跃吗", confirm(screen, SimpleTipDialog.class));
        assertEquals("+10 活跃度", confirm(screen, ScoreChangeTipDialog.class));
        assertEquals(200, coins(server));
        assertEquals(15, activity(server));
        assertEquals("15", text(page, R.id.tv_active));

        // With 200 coins, below the 1000 needed, the exchange is refused.
        tap(screen, R.id.tv_score_exchange_active);
        assertEquals("金币达到1000后才可兑换成活跃", confirm(screen, SimpleTipDialog.class));
    }

    @Test
    public void aVideoRipensOnlyAnOpenBallAndRefreshReopensCollectedVideoBalls() {
        login(server, "ball_user_2");
        Screen.Host screen = host(FreeFragment.newInstance());
        BallManager balls = BallManager.getInstance();

        tap(screen, R.id.ll_watch_video1);
        // One tap ripens only ball 1; ball 2 stays open.
        assertEquals(1, balls.getBallStatus(1));
        assertEquals(0, balls.getBallStatus(2));
        tap(screen, R.id.ll_watch_video1); // a ripe ball is collected, not watched again
        ServerRule.await(() -> activity(server) == 1);
        idle(1500);
        assertEquals(2, balls.getBallStatus(1));

        tap(screen, R.id.ll_sign_in); // the sign-in ball waits for today's sign-in
        assertEquals("完成签到才可领取", text(Screen.dialog(screen, SimpleTipDialog.class).getView(), R.id.tv_content));
        // Marks the sign-in ball (6) as collected, to check that the refresh leaves it alone.
        balls.saveBallStatus(6, 2);

        tap(screen, R.id.iv_refresh_ball);
        assertEquals("确定看广告刷新气泡吗？", confirm(screen, SimpleTipDialog.class));
        // The refresh reopens the collected video ball 1 but keeps ball 6 at 2, so its view stays
        // hidden.
        assertEquals(0, balls.getBallStatus(1));
        assertEquals(2, balls.getBallStatus(6));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_watch_video1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_sign_in).getVisibility());

        tap(screen, R.id.ll_share); // the share ball waits for a share, which pays 1..20 coins
        assertEquals("完成一次分享才可领取", confirm(screen, SimpleTipDialog.class));
        String won = confirm(screen, ScoreChangeTipDialog.class);
        // Removes the "+" sign and the " 金币" suffix to read the number of coins won.
        int coins = Integer.parseInt(won.replace("+", "").replace(" 金币", ""));
        assertTrue(coins >= 1 && coins <= 20);
        assertEquals(200 + coins, coins(server));
        // After sharing, the share ball (7) is ripe, not collected.
        assertEquals(1, balls.getBallStatus(7));

        tap(screen, R.id.cl_go_choujiang);
        assertEquals(MiaoshaActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

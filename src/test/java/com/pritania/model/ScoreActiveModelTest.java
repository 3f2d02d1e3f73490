/*
 * Checks ScoreModel and ActiveModel against the ServerRule server: the server keeps the coin and
 * activity balances, and the models store what it answers in SpScore and SpActive and show the
 * coin total in the registered text view. Refusals arrive as toasts with the server's message, and
 * the callback is then not called. Each local store is zeroed before a read, so that the read has
 * to rewrite it from the server.
 */
package com.pritania.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.pritania.MyApplication;
import com.pritania.cache.score.SpScore;
import com.pritania.entity.ActiveBean;
import com.pritania.entity.ScoreBean;
import com.pritania.testing.ServerRule;
import com.sw.basiclib.cache.active.SpActive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** Coins and activity points: the server keeps the balance, the models store and show what it answers. */
@RunWith(RobolectricTestRunner.class)
public class ScoreActiveModelTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void addedCoinsAreStoredShownAndReadBack() {
        server.login("score_user"); // a new user starts with 200 coins
        // The application's mine score view is set so that the test can see what the model writes
        // there.
        TextView mine = new TextView(RuntimeEnvironment.getApplication());
        MyApplication.setMineScoreTv(mine);
        AtomicReference<ScoreBean> added = new AtomicReference<>();

        // Adds 100 coins with the model's own id and type constants.
        ScoreModel.getInstance().addScore(null, ScoreModel.ID_ADD_SCORE_4, "100.0", ScoreModel.TYPE_SCORE_1, added::set);
        ServerRule.await(() -> added.get() != null);
        assertEquals(100, added.get().getRewardScore());
        // 200 start + 100 added = 300, stored locally from the server's answer.
        assertEquals(300, SpScore.getScore(), 0);
        // The shown text has no decimal part.
        assertEquals("300", mine.getText().toString());

        // Zeroing the local store shows that the 300 read below comes from the server.
        SpScore.saveScore(0);
        AtomicReference<ScoreBean> info = new AtomicReference<>();
        ScoreModel.getInstance().getUserScoreInfo(info::set);
        ServerRule.await(() -> info.get() != null);
        assertEquals(300, SpScore.getScore(), 0);
    }

    @Test
    public void spendingMoreCoinsThanTheBalanceShowsTheServersRefusal() {
        server.login("poor_user");
        AtomicReference<ScoreBean> spent = new AtomicReference<>();

        // A new instance rather than the singleton; 1000 coins is more than the 200 the user has.
        new ScoreModel().consumeScore(null, "1", "1000", spent::set);
        ServerRule.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("金币不足，赶紧赚金币吧", ShadowToast.getTextOfLatestToast());
        // A refusal does not reach the callback.
        assertNull(spent.get());
        // The server's balance is still the starting 200, so nothing was taken.
        assertEquals(200, server.call("score/getUserScoreInfo").getResultBody().getAsJsonObject().get("integral").getAsInt());
    }

    @Test
    public void activityIsAddedAndStoredAndSpendingMoreThanItIsRefused() {
        server.login("active_user");
        AtomicReference<ActiveBean> added = new AtomicReference<>();

        // The boolean chooses adding; 15 points are added to a new user, who starts at 0 activity
        // here.
        ActiveModel.getInstance().addActiveCheckLogin(null, ActiveModel.TYPE_ACTIVE_FREE, 15, true, added::set);
        ServerRule.await(() -> added.get() != null);
        assertEquals(15, SpActive.getActive());

        AtomicReference<ActiveBean> spent = new AtomicReference<>();
        // false spends; 30 points is more than the 15 the user holds, so the server refuses.
        ActiveModel.getInstance().addActiveCheckLogin(null, ActiveModel.TYPE_SCORE_ACTIVE_EXCHANGE, 30, false, spent::set);
        ServerRule.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("活跃度不足，赶紧去赚活跃度吧", ShadowToast.getTextOfLatestToast());
        assertNull(spent.get());

        // As with coins, zeroing shows that getUserActivity restores the value from the server.
        SpActive.saveActive(0);
        AtomicReference<ActiveBean> read = new AtomicReference<>();
        new ActiveModel().getUserActivity(read::set);
        ServerRule.await(() -> read.get() != null);
        assertEquals(15, SpActive.getActive());
    }

    @Test
    public void activityWithoutALoginAsksToLogIn() {
        // No user is logged in, so the model toasts and returns without a request; the callback
        // fails the test if it is ever called.
        ActiveModel.getInstance().addActiveCheckLogin(null, ActiveModel.TYPE_ACTIVE_FREE, 1, true, bean -> {
            throw new AssertionError("no login, no call");
        });
        // Read at once, with no wait, because the refusal comes before any asynchronous request.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}

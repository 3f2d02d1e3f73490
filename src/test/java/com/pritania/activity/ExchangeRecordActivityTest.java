/*
 * Tests the exchange records screen with records made through direct server calls. exchangeTwo
 * logs a user in, funds them and makes two coin exchanges. The first test has three helpers raise
 * the first record, then the owner claims it and the coins are checked on the server and locally.
 * The second test opens the page with no records and follows its empty-page link. The third moves
 * the server clock past a week and claims compensation from the history screen, where it can be
 * paid only once.
 */
package com.pritania.activity;

import static com.pritania.testing.Screen.coins;
import static com.pritania.testing.Screen.count;
import static com.pritania.testing.Screen.dialog;
import static com.pritania.testing.Screen.give;
import static com.pritania.testing.Screen.layout;
import static com.pritania.testing.Screen.login;
import static com.pritania.testing.Screen.row;
import static com.pritania.testing.Screen.started;
import static com.pritania.testing.Screen.startedName;
import static com.pritania.testing.Screen.tap;
import static com.pritania.testing.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.cache.score.SpScore;
import com.pritania.dialog.RankingHistoryDialog;
import com.pritania.dialog.RankingRemindDialog;
import com.pritania.dialog.RankingResultDialog;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The exchange records claim a reward that helps earned; records queued too long come back as compensation. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRecordActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void aRewardEarnedByHelpsIsClaimedAndAQueuedRecordShowsItsRanking() {
        // The id of the first exchange is kept so the helpers can help that record.
        int id = exchangeTwo("owner");
        for (String helper : new String[]{"helper1", "helper2", "helper3"}) { // 30 -> 20 -> 10 -> 1
            // Each helper logs in before its call, so the help counts against that user, not the
            // owner.
            server.login(helper);
            server.call("ranking/help", "id", String.valueOf(id));
        }
        // Logs back in as the owner, since claiming and the coin check are the owner's.
        login(server, "owner");
        int before = coins(server);
        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_ranking);
        ServerRule.await(() -> count(list) == 2);
        // Row 1 shows the claim status once the helps are in.
        assertEquals("领取奖励", text(row(list, 1), R.id.tv_status));

        tap(row(list, 1));
        // Strips every non-digit from the dialog's amount, so text around the number does not
        // matter.
        assertEquals("200", text(dialog(records, RankingResultDialog.class).getView(), R.id.tv_ranking_result_gold_count).replaceAll("\\D", ""));
        assertEquals(before + 200, coins(server));
        // SpScore is a double, so the local score is compared with zero tolerance against the
        // server's balance plus 200.
        assertEquals(before + 200, SpScore.getScore(), 0);

        tap(row(list, 0));
        // The other row is still queued, so tapping it opens RankingActivity instead of a claim.
        assertEquals(RankingActivity.class.getName(), startedName(records));
    }

    @Test
    public void withoutRecordsTheEmptyPageLeadsToEarningCoins() {
        login(server, "newcomer");
        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_ranking);
        // The empty-page view is found through the list's layout, and only once the empty result
        // has arrived.
        ServerRule.await(() -> layout(list).findViewById(R.id.tv_get_welfare) != null);
        tap(list.findViewById(R.id.tv_get_welfare));
        assertEquals("com.pritania.activity.ClockInActivity", startedName(records)); // not clocked in today
        // Following the link also closes the records screen.
        assertTrue(records.isFinishing());
    }

    @Test
    public void recordsQueuedAWeekAreCompensatedOnce() {
        exchangeTwo("waiter");
        // Eight days puts both records past the one-week queue limit.
        server.server.shiftTime(8L * 24 * 3600 * 1000);
        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        // The red point on the title's right button marks compensation waiting.
        ServerRule.await(() -> records.findViewById(R.id.tv_title_right_red_point).getVisibility() == View.VISIBLE);
        tap(records, R.id.tv_title_right);

        ExchangeHistoryActivity history = started(records, ExchangeHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_exchange_history_ranking);
        ServerRule.await(() -> count(list) == 2);
        tap(row(list, 0));
        tap(dialog(history, RankingHistoryDialog.class).getView().findViewById(R.id.tv_ranking_result_confirm));
        // After confirming the compensation, the local score equals the server's balance.
        assertEquals(coins(server), SpScore.getScore(), 0);

        // A second tap on a paid record shows the notice that compensation was already given.
        ServerRule.await(() -> text(row(list, 0), R.id.tv_status).equals("已发放"));
        tap(row(list, 0));
        assertEquals("本次补偿已发放", text(dialog(history, RankingRemindDialog.class).getView(), R.id.tv_ranking_remind_alert));
    }

    /** Two coin exchanges (伴生皮肤, then 10点券); the id of the first. */
    private int exchangeTwo(String user) {
        // Gives 2000 coins and 20 activity, enough for both exchanges, then exchanges through the
        // server API without any screen.
        login(server, user);
        give(server, 2000, 20);
        int id = server.call("app/miniExchangeGoods", "pid", "103", "gameId", "acc", "type", "1").getResultBody().getAsJsonObject().get("id").getAsInt();
        server.call("app/miniExchangeGoods", "pid", "302", "gameId", "acc", "type", "1");
        return id;
    }
}

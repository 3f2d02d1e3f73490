/*
 * Drives the free-take and lucky-draw screens under Robolectric against the backend held by the
 * ServerRule. Each test logs in a named user, then acts through the Screen helpers. Outcomes are
 * checked both on the screens and through direct server.call requests, so a change that only shows
 * on the screen is caught. The round and detailIntent helpers read draw data straight from the
 * server, either to find the current open round of a prize or to build the Intent a detail screen
 * is opened with.
 */
package com.pritania.activity;

import static com.pritania.testing.Screen.awaitToast;
import static com.pritania.testing.Screen.fragment;
import static com.pritania.testing.Screen.idle;
import static com.pritania.testing.Screen.open;
import static com.pritania.testing.Screen.row;
import static com.pritania.testing.Screen.started;
import static com.pritania.testing.Screen.tap;
import static com.pritania.testing.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pritania.R;
import com.pritania.adapter.MyLuckDrawAdapter;
import com.pritania.cache.score.SpScore;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.fragment.FreeTakeFragment;
import com.pritania.fragment.LuckDrawFragment;
import com.pritania.fragment.LuckDrawListFragment;
import com.pritania.fragment.MyLuckDrawFragment;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import server.BackendServer;

/** Free take, the draw lists, taking a draw, past draws, a draw's result and its prize. */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawScreensTest {
    /**
     * JUnit builds a new test instance for each test method, and so a new ServerRule; every
     * server.login, server.call and server.server use below goes through it.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void freeTakeShowsDrawsAndBargainsAndLeadsToMyDraws() {
        server.login("free_taker");
        FreeTakeActivity freeTake = open(FreeTakeActivity.class, null);
        // The tabs belong to FreeTakeFragment's view, not the activity's, so the fragment is
        // looked up before findViewById.
        TabLayout tabs = fragment(freeTake, FreeTakeFragment.class).getView().findViewById(R.id.tab_layout);
        assertEquals("抽奖", tabs.getTabAt(0).getText().toString());
        assertEquals("砍价", tabs.getTabAt(1).getText().toString());

        // started returns the MyLuckDrawActivity that this tap launched from freeTake, and the
        // lines after it inspect that screen.
        tap(freeTake.findViewById(R.id.tv_title_right));
        MyLuckDrawActivity mine = started(freeTake, MyLuckDrawActivity.class);
        TabLayout mineTabs = mine.findViewById(R.id.tabLayout);
        assertEquals("全部抽奖", mineTabs.getTabAt(0).getText().toString());
        assertEquals("中奖纪录", mineTabs.getTabAt(1).getText().toString());
        tap(mine.findViewById(R.id.tvTitleRight));
        started(mine, PastLuckDrawActivity.class);
    }

    /**
     * Takes draw 2 once from its type list and checks the count, buttons and taker lists
     * afterward. A second take from an older copy of the detail screen is refused, and the server
     * count stays at 6.
     */
    @Test
    public void aDrawIsTakenOnceFromItsTypeList() {
        server.login("drawer");
        FreeTakeActivity freeTake = open(FreeTakeActivity.class, null);
        LuckDrawListFragment types = fragment(freeTake, LuckDrawListFragment.class);
        TabLayout typeTabs = types.getView().findViewById(R.id.tab_layout);
        // The type tabs and the draws list are filled from server replies, so their counts are
        // awaited rather than asserted at once.
        ServerRule.await(() -> typeTabs.getTabCount() == 2);
        assertEquals("每日抽奖", typeTabs.getTabAt(0).getText().toString());
        assertEquals("超值大奖", typeTabs.getTabAt(1).getText().toString());
        RecyclerView draws = fragment(freeTake, LuckDrawFragment.class).getView().findViewById(R.id.rv_luck_draw);
        ServerRule.await(() -> draws.getAdapter().getItemCount() == 2);

        tap(row(draws, 1)); // draw 2: 5 of 30 taken
        // The Intent is kept before the take, so the screen reopened at the end starts from the
        // draw data as it was before joining.
        LuckDrawDetailActivity detail = started(freeTake, LuckDrawDetailActivity.class);
        Intent stale = detail.getIntent();
        assertEquals("5", text(detail, R.id.tv_partake_num));
        assertEquals("点击抽奖", text(detail, R.id.btn_luck_draw));
        // Before joining, the invite row is hidden and the invite button only raises a toast
        // asking the user to join first.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_invite_friend).getVisibility());
        tap(detail.findViewById(R.id.btn_invite_friend));
        awaitToast("请先参与抽奖哦~~~");

        // Joining raises the count from 5 to 6, switches the button to its waiting label, shows
        // the invite row and lists all 6 takers in rv_people.
        tap(detail.findViewById(R.id.btn_luck_draw));
        awaitToast("您已成功参与抽奖，待开奖~~~");
        // The button label changes only after the server replies, so it is awaited before the
        // count and the rows are asserted.
        ServerRule.await(() -> "待开奖".equals(text(detail, R.id.btn_luck_draw)));
        assertEquals("6", text(detail, R.id.tv_partake_num));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_invite_friend).getVisibility());
        assertEquals(6, ((RecyclerView) detail.findViewById(R.id.rv_people)).getAdapter().getItemCount());
        tap(detail.findViewById(R.id.btn_invite_friend)); // shares the draw's $code$ text
        // The full takers screen repeats the count, 6, in its title and loads the same 6 rows.
        tap(detail.findViewById(R.id.tv_show_all_people));
        DrawUsersActivity users = started(detail, DrawUsersActivity.class);
        assertEquals("参与用户(6)", text(users, R.id.tv_title_name));
        RecyclerView people = users.findViewById(R.id.recycler_view);
        ServerRule.await(() -> people.getAdapter().getItemCount() == 6);

        LuckDrawDetailActivity again = open(LuckDrawDetailActivity.class, stale); // an old screen of the same draw
        // A tap on the stale screen is answered with the already-joined toast instead of a second
        // take.
        tap(again.findViewById(R.id.btn_luck_draw));
        awaitToast("您已参与过该抽奖，请耐心等待开奖");
        // The server still reports 6 takers, so the repeated tap added no seat.
        assertEquals(6, server.call("app/getDrawInfo", "id", "2").getResultBody().getAsJsonObject().get("count").getAsInt());
    }

    /**
     * Fills the last of draw 1's 10 seats, which opens the draw. Its result shows either outcome
     * text, a first-prize winner and three second-prize winners, and a new round of the same first
     * prize starts with no takers.
     */
    @Test
    public void theLastSeatOpensTheDrawWithItsWinnersAndANewRound() {
        server.login("tenth");
        // detailIntent builds the Intent from the server's current data, so the detail screen
        // opens without going through a list.
        LuckDrawDetailActivity detail = open(LuckDrawDetailActivity.class, detailIntent(1)); // 9 of 10 taken
        tap(detail.findViewById(R.id.btn_luck_draw));
        awaitToast("您已成功参与抽奖，待开奖~~~");

        // At least two past draws are awaited: draw 4, which is opened at start, and draw 1, which
        // this take has just opened.
        PastLuckDrawActivity past = open(PastLuckDrawActivity.class, null);
        RecyclerView list = past.findViewById(R.id.recycler_view);
        ServerRule.await(() -> list.getAdapter().getItemCount() >= 2);
        tap(row(list, 0)); // newest first: draw 1
        OutDrawInfoActivity result = started(past, OutDrawInfoActivity.class);
        // The logged-in user's own outcome is not fixed, so either status text is accepted.
        assertTrue(text(result, R.id.tv_prize_status).matches("恭喜!您已中奖|很遗憾，您未中奖"));
        assertNotEquals("", text(result, R.id.tv_win_first_prize_people));
        assertEquals(3, ((RecyclerView) result.findViewById(R.id.rv_second_prize)).getAdapter().getItemCount());
        tap(result.findViewById(R.id.tv_check_all));
        WinnerListActivity winners = started(result, WinnerListActivity.class);
        // The winner list states the second prize as 500 coins for 3 winners, which matches the 3
        // rows in rv_second_prize on both screens.
        assertEquals("奖品：500金币 x3名", text(winners, R.id.tv_win_second_prize));
        assertEquals(3, ((RecyclerView) winners.findViewById(R.id.rv_second_prize)).getAdapter().getItemCount());

        // The new round is found by its first prize in the type 1 list. It must have no takers yet
        // and an id other than draw 1's.
        JsonObject next = round("王者荣耀·星元皮肤", 1);
        assertEquals(0, next.get("count").getAsInt());
        assertNotEquals(1, next.get("id").getAsInt());
    }

    /**
     * Makes the second page of past draws fail by stopping the server. After the server restarts,
     * onLoadMore asks for that page again, and the list ends.
     */
    @Test
    public void aPageOfPastDrawsThatFailedIsFetchedOnRetry() throws Exception {
        ActivityController<PastLuckDrawActivity> screen = Robolectric.buildActivity(PastLuckDrawActivity.class);
        // pageSize is set by reflection on the activity before create, so even the first request
        // uses a page size of 1.
        Field pageSize = PastLuckDrawActivity.class.getDeclaredField("pageSize");
        pageSize.setAccessible(true);
        pageSize.set(screen.get(), 1); // one past draw (4) fills the first page
        PastLuckDrawActivity past = screen.create().start().resume().get(); // not laid out: pages load on the calls below only
        MyLuckDrawAdapter adapter = (MyLuckDrawAdapter) ((RecyclerView) past.findViewById(R.id.recycler_view)).getAdapter();
        BaseLoadMoreModule more = adapter.getLoadMoreModule();
        // Waits until the first page has finished loading and holds data, so the next onLoadMore
        // asks for page 2.
        ServerRule.await(() -> more.getLoadMoreStatus() == LoadMoreStatus.Complete && !adapter.getData().isEmpty());
        // The port is saved so the server started again below listens on the same port.
        int port = server.server.port();
        server.server.stop();
        // With the server down, the page 2 request fails and the load-more footer turns to Fail.
        past.onLoadMore();
        ServerRule.await(() -> more.getLoadMoreStatus() == LoadMoreStatus.Fail);
        // The new server is stored back into the rule, so later rule calls reach it.
        server.server = BackendServer.start(port);
        past.onLoadMore(); // a tap on the failed footer
        ServerRule.await(() -> more.getLoadMoreStatus() == LoadMoreStatus.End); // page 2 is empty
    }

    /**
     * Finds which of seed_6 to seed_10 holds prize 2 in draw 4 by asking the server as each user
     * in turn. It then claims that prize for coins from MyLuckDraw and shows that a repeat claim
     * from an old screen is refused.
     */
    @Test
    public void aSecondPrizeIsClaimedForCoinsOnce() {
        String winner = null;
        for (int i = 6; i <= 10 && winner == null; i++) { // draw 4 opened at start among seed_6..seed_10
            server.login("seed_" + i);
            JsonObject mine = server.call("app/getOutDrawInfo", "drawId", "4").getResultBody().getAsJsonObject();
            // The user whose userDrawInfo.prize is 2 is taken as the winner, and the loop stops at
            // the first one found.
            if (mine.getAsJsonObject("userDrawInfo").get("prize").getAsInt() == 2) {
                winner = "seed_" + i;
            }
        }
        // The integral field returned by login is the balance before the claim; the claim should
        // raise it by 300.
        int coins = server.login(winner).get("integral").getAsInt();
        MyLuckDrawActivity mine = open(MyLuckDrawActivity.class, null);
        RecyclerView list = fragment(mine, MyLuckDrawFragment.class).getView().findViewById(R.id.recycler_view);
        ServerRule.await(() -> list.getAdapter().getItemCount() >= 1);
        tap(row(list, 0)); // the newest take: draw 4 (seed users also wait on draw 1)
        OutDrawInfoActivity result = started(mine, OutDrawInfoActivity.class);
        // The Intent is kept before exchanging, so the screen reopened later shows the prize as
        // still unclaimed.
        Intent stale = result.getIntent();
        assertEquals("恭喜!您已中奖", text(result, R.id.tv_prize_status));
        assertEquals("奖品：300金币", text(result, R.id.tv_prize));

        tap(result.findViewById(R.id.btn_exchange));
        // After the exchange the button reads as exchanged and is disabled, and the local SpScore
        // cache already holds the old balance plus 300.
        ServerRule.await(() -> "已兑换".equals(text(result, R.id.btn_exchange)));
        assertFalse(result.findViewById(R.id.btn_exchange).isEnabled());
        assertEquals(coins + 300, SpScore.getScore(), 0);

        OutDrawInfoActivity again = open(OutDrawInfoActivity.class, stale);
        tap(again.findViewById(R.id.btn_exchange));
        awaitToast("您已兑换过金币了哦~");
        // The server balance is still the old balance plus 300, so the second tap paid nothing.
        assertEquals(coins + 300, server.call("score/getUserScoreInfo").getResultBody().getAsJsonObject().get("integral").getAsInt());
    }

    /**
     * Builds 21 opened rounds of the type 2 prize. The past list must then load them as 20 and
     * then 1, and a further onLoadMore after the last page must add nothing.
     */
    @Test
    public void pastDrawsComeTwentyAPage() {
        for (int r = 0; r < 20; r++) { // draw 4 opens at 5 takers: 20 more opened rounds, 21 in all
            // The open round is looked up again on each pass, because filling a round replaces it
            // with a new round that has a new id.
            String id = round("和平精英·永久套装", 2).get("id").getAsString();
            for (int u = 0; u < 5; u++) {
                server.login("r" + r + "u" + u);
                // Result code 1 is asserted for each take, and each of the 5 seats goes to a
                // different new user.
                assertEquals(1, server.call("app/takeDraw", "id", id).getResultCode());
            }
        }
        server.login("pager");
        PastLuckDrawActivity past = open(PastLuckDrawActivity.class, null);
        RecyclerView list = past.findViewById(R.id.recycler_view);
        MyLuckDrawAdapter adapter = (MyLuckDrawAdapter) list.getAdapter();
        // The first page holds exactly 20, which is the page size these counts rely on.
        ServerRule.await(() -> adapter.getData().size() == 20);
        past.onLoadMore();
        ServerRule.await(() -> adapter.getData().size() == 21);
        past.onLoadMore(); // the last page is in: nothing more is asked
        // idle lets any request started by the extra onLoadMore finish before the count is checked
        // again.
        idle();
        assertEquals(21, adapter.getData().size());
    }

    /** The open round of a seed draw, from its type's list. */
    private JsonObject round(String firstPrize, int type) {
        // Returns the first entry in the type's open list whose firstPrize matches exactly; later
        // matches are never seen.
        for (JsonElement e : server.call("app/getDrawInfoListByType", "id", String.valueOf(type)).getResultBody()
                .getAsJsonObject().getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("firstPrize").getAsString().equals(firstPrize)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no open round of " + firstPrize);
    }

    /**
     * Converts the server's draw JSON into a LuckDrawInfoBean with Gson and puts it under
     * KEY_INFO, which is the extra the detail screen reads its draw from.
     */
    private Intent detailIntent(int drawId) {
        JsonElement body = server.call("app/getDrawInfo", "id", String.valueOf(drawId)).getResultBody();
        return new Intent(RuntimeEnvironment.getApplication(), LuckDrawDetailActivity.class).putExtra(LuckDrawDetailActivity.KEY_INFO,
                new Gson().fromJson(body, LuckDrawInfoBean.class));
    }
}

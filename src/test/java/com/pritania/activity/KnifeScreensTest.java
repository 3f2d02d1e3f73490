/*
 * Tests the bargain screens against the test server. The list tab shows campaigns and a marquee of
 * helps, and opens one's own bargain. The owner's screen allows three self-cuts, with progress
 * kept in step with the amounts. A friend's screen allows one help and then leads to a bargain
 * list of one's own. Logins switch between owner and friend, so calls made after server.login act
 * for the last user logged in. The last test counts Timer threads to check that both bargain
 * screens stop their clocks when destroyed.
 */
package com.pritania.activity;

import static com.pritania.testing.Screen.awaitToast;
import static com.pritania.testing.Screen.dialog;
import static com.pritania.testing.Screen.fragment;
import static com.pritania.testing.Screen.idle;
import static com.pritania.testing.Screen.open;
import static com.pritania.testing.Screen.started;
import static com.pritania.testing.Screen.tap;
import static com.pritania.testing.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gongwen.marqueen.MarqueeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritania.R;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.dialog.SpeedSuccessDialog;
import com.pritania.entity.KnifeCodeBean;
import com.pritania.entity.KnifeInfoBean;
import com.pritania.fragment.FreeTakeFragment;
import com.pritania.fragment.KnifeListFragment;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The bargain list, cutting one's own price, helping a friend's. */
@RunWith(RobolectricTestRunner.class)
public class KnifeScreensTest {
    private static final Gson GSON = new Gson();

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theBargainTabListsCampaignsAndOpensOnesOwnBargain() {
        server.login("tab_user");
        FreeTakeActivity freeTake = open(FreeTakeActivity.class, null);
        ((ViewPager) fragment(freeTake, FreeTakeFragment.class).getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        View page = fragment(freeTake, KnifeListFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        ServerRule.await(() -> list.getAdapter().getItemCount() == 3);
        MarqueeView marquee = page.findViewById(R.id.marquee_view);
        ServerRule.await(() -> marquee.getChildCount() == 5); // the seed bargains' helps
        tap(page.findViewById(R.id.tv_rule));
        // The rules button shows a SimpleTipDialog.
        ServerRule.await(() -> freeTake.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SimpleTipDialog));

        // findViewHolderForAdapterPosition returns null for rows not yet laid out, so pending work
        // runs first.
        idle();
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_knife));
        ChopAKnifeForSelfActivity own = started(freeTake, ChopAKnifeForSelfActivity.class);
        assertEquals("30元话费", text(own, R.id.tv_active_name));
        // A new bargain starts with nothing cut and the whole 30.0 still to go.
        assertEquals("0.0", text(own, R.id.tv_now_money));
        assertEquals("30.0", text(own, R.id.tv_need_money));
    }

    @Test
    public void ownCutsMoveTheBargainOnUpToThree() {
        server.login("cutter");
        ChopAKnifeForSelfActivity own = open(ChopAKnifeForSelfActivity.class, ownBargain("2")); // 5000 coins
        assertEquals(View.GONE, own.findViewById(R.id.ll_knife_record).getVisibility());

        // Each pass cuts once, waits for the cut's toast and record, then checks the amounts.
        for (int cut = 1; cut <= 3; cut++) {
            int before = ((ProgressBar) own.findViewById(R.id.progress)).getProgress();
            tap(own.findViewById(R.id.btn_help_for_friends));
            awaitToast("哇偶，距离现金红包又更近一步了呢~~~");
            int n = cut;
            RecyclerView records = own.findViewById(R.id.rv_knife_record);
            ServerRule.await(() -> records.getAdapter().getItemCount() == n);
            double cutSoFar = Double.parseDouble(text(own, R.id.tv_now_money));
            double left = Double.parseDouble(text(own, R.id.tv_need_money));
            // Cut plus left must stay at the bargain's 5000 coins.
            assertEquals(5000, cutSoFar + left, 0.001);
            // Progress is the cut share as a whole percent, truncated: 1234.5 cut gives 24.69,
            // shown as 24.
            assertEquals((int) (cutSoFar / 5000 * 100), ((ProgressBar) own.findViewById(R.id.progress)).getProgress());
            // Progress never goes down from one cut to the next.
            assertTrue(((ProgressBar) own.findViewById(R.id.progress)).getProgress() >= before);
        }
        assertEquals(View.VISIBLE, own.findViewById(R.id.ll_knife_record).getVisibility());
        // After three cuts the button text changes to the speed-up label.
        assertEquals("加速砍价", text(own, R.id.tv_knife));

        tap(own.findViewById(R.id.btn_help_for_friends));
        // A fourth self-cut is refused.
        awaitToast("自己最多砍3刀，快邀请好友帮忙吧");

        tap(own.findViewById(R.id.btn_crit_for_friends));
        ServerRule.await(() -> own.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SpeedSuccessDialog));
    }

    @Test
    public void aFriendHelpsOnceAndThenWantsOneToo() {
        server.login("helped_owner");
        // The owner gets a share code for campaign 3; the friend then loads the bargain through
        // it.
        String code = GSON.fromJson(server.call("app/getShareCode", "activityId", "3").getResultBody(), KnifeCodeBean.class).getShareCode();
        server.login("helping_friend");
        KnifeInfoBean shared = GSON.fromJson(server.call("app/getShareInfo", "shareCode", code).getResultBody(), KnifeInfoBean.class);
        HelpFriendsChopAKnifeActivity help = open(HelpFriendsChopAKnifeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpFriendsChopAKnifeActivity.class).putExtra(HelpFriendsChopAKnifeActivity.KEY_INFO, shared));
        assertEquals("helped_owner", text(help, R.id.tv_name));
        assertEquals("10元京东卡", text(help, R.id.tv_active_name));

        tap(help.findViewById(R.id.btn_help_for_friends));
        awaitToast("哇偶，您的好友距离现金红包又更近一步了呢~~~");
        RecyclerView records = help.findViewById(R.id.rv_knife_record);
        ServerRule.await(() -> records.getAdapter().getItemCount() == 1);
        assertTrue(Double.parseDouble(text(help, R.id.tv_now_money)) > 0);

        tap(help.findViewById(R.id.btn_help_for_friends));
        // A second help from the same friend is refused, and no record is added.
        awaitToast("您已经帮TA砍过了");
        assertEquals(1, records.getAdapter().getItemCount());

        tap(help.findViewById(R.id.btn_crit_for_friends));
        KnifeListActivity list = started(help, KnifeListActivity.class);
        // The crit button sends the friend to a bargain list and closes the help screen.
        assertTrue(help.isFinishing());
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        tap(list.findViewById(R.id.iv_knife_apply_for));
        dialog(list, SimpleTipDialog.class);
    }

    @Test
    public void aBargainWithoutHelpsOpensAndBothBargainScreensStopTheirClocksWhenClosed() {
        server.login("idle_owner");
        JsonObject fresh = server.call("app/getShareCode", "activityId", "2").getResultBody().getAsJsonObject();
        fresh.remove("helpList"); // none yet
        // Counted before the screens open, so threads from earlier tests cancel out.
        long clocks = timers();
        ActivityController<ChopAKnifeForSelfActivity> own = Robolectric.buildActivity(ChopAKnifeForSelfActivity.class,
                ownBargain("2").putExtra(ChopAKnifeForSelfActivity.KEY_INFO, GSON.fromJson(fresh, KnifeCodeBean.class))).setup();
        server.login("idle_friend");
        KnifeInfoBean shared = GSON.fromJson(server.call("app/getShareInfo", "shareCode", fresh.get("shareCode").getAsString()).getResultBody(), KnifeInfoBean.class);
        ActivityController<HelpFriendsChopAKnifeActivity> help = Robolectric.buildActivity(HelpFriendsChopAKnifeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpFriendsChopAKnifeActivity.class).putExtra(HelpFriendsChopAKnifeActivity.KEY_INFO, shared)).setup();
        // Each screen starts one Timer thread.
        assertEquals(clocks + 2, timers());
        own.destroy();
        help.destroy();
        // After both are destroyed their threads end, which may take a moment, hence the wait.
        ServerRule.await(() -> timers() <= clocks);
    }

    private static long timers() {
        // Counts live threads whose names start with "Timer-", the default name java.util.Timer
        // gives its thread.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    /**
     * Asks the server, as the current login, for a share code for the campaign, and returns an
     * intent carrying both the bean and the campaign id.
     */
    private Intent ownBargain(String activityId) {
        KnifeCodeBean bean = GSON.fromJson(server.call("app/getShareCode", "activityId", activityId).getResultBody(), KnifeCodeBean.class);
        return new Intent(RuntimeEnvironment.getApplication(), ChopAKnifeForSelfActivity.class)
                .putExtra(ChopAKnifeForSelfActivity.KEY_INFO, bean)
                .putExtra(ChopAKnifeForSelfActivity.KEY_ACTIVITY_ID, activityId);
    }
}

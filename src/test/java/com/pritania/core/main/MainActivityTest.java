/*
 * Starts MainActivity the way a user would and checks what happens next against the ServerRule
 * backend: tourist login and balances, the tab set for each ad and app setting, start-up dialogs,
 * the first-run guide, sign-in and ranking pop-ups, and the red point. start() records the
 * ActivityController in controller, and finish() later tears it down and restores the static
 * AdConfig.OPEN_AD and ConfigManager.app flags that some tests change. Tests that need server-side
 * state create it first with server.login and server.call, and only then call start().
 */
package com.pritania.core.main;

import static com.pritania.testing.Screen.dialog;
import static com.pritania.testing.Screen.idle;
import static com.pritania.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanrotro.advertisement.config.APP;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.activity.RankingActivity;
import com.pritania.cache.config.SpConfig;
import com.pritania.cache.guide.SpGuide;
import com.pritania.cache.permission.SpPermission;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.user.SpUser;
import com.pritania.config.ConfigManager;
import com.pritania.core.doll_machine.DollMachineFragment;
import com.pritania.core.index.IndexFragment;
import com.pritania.core.zero_bidding.MyBiddingService;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GetActiveEvent;
import com.pritania.event.GuideEvent;
import com.pritania.fragment.CardCollectFragment;
import com.pritania.fragment.FreeFragment;
import com.pritania.fragment.MineFragment;
import com.pritania.http.HttpAPI;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.testing.ServerRule;
import com.pritania.util.SPUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The launcher as a user starts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Set by start() so finish() can pause, stop and destroy whichever MainActivity the test
     * created last.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the login that starts with the activity, so callers always get a signed-in
        // activity.
        ServerRule.await(SpUser::checkLogin);
        return controller.get();
    }

    @After
    public void finish() {
        // These static settings outlive a single test, so they are put back after each test in
        // case the test changed them.
        AdConfig.OPEN_AD = true;
        ConfigManager.app = APP.CallForHappy;
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Reads the label each tab's custom view shows, in tab order; for example, a build with ads
     * gives the four labels checked in the tabs test.
     */
    private static List<String> tabTexts(MainActivity main) {
        TabLayout tabs = main.mTabLayout;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            texts.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        }
        return texts;
    }

    /** Logs in a user with one exchange queued in the ranking (500 coins for 10点券). */
    private void userWithQueuedExchange(String wxId) {
        server.login(wxId);
        // Adds 1000 coins and 10 activity so the exchange below can be paid for.
        server.call("score/addScore", "id", "4", "score", "1000", "type", "1");
        server.call("active/addActive", "type", "1", "active", "10");
        // A result code of 1 confirms the exchange was queued; the later tests depend on it.
        assertEquals(1, server.call(HttpAPI.MINI_EXCHANGE_GOODS, "pid", "302", "gameId", "g1", "type", "1").getResultCode());
    }

    @Test
    public void theFirstStartLogsInATouristAndTheCountersShowItsBalance() {
        MainActivity main = start();

        assertEquals(LoginPlatform.Tourist, SpUser.getUserInfo().getLoginPlatform());
        // The uid stored on the device must match the one the server returns for the current
        // session.
        assertEquals(SpUser.getUserInfo().getUid(), server.call("app/getUserInfo").getResultBody().getAsJsonObject().get("uid").getAsString());
        assertEquals(200, SpScore.getScore(), 0);
        TextView indexCoins = main.findViewById(R.id.tv_now_coin_num);
        // The index counter and the free-take counter fill in asynchronously, so the test waits
        // for both before reading them.
        ServerRule.await(() -> "200".contentEquals(indexCoins.getText()) && MyApplication.getFreeTakeScoreTv() != null);
        assertEquals("200", MyApplication.getFreeTakeScoreTv().getText().toString());
        assertEquals("0", MyApplication.getTvActiveFreeTake().getText().toString());
        // The Mine page's counter is created separately from the others and is waited for on its
        // own.
        ServerRule.await(() -> MyApplication.getMineScoreTv() != null);
        assertEquals("200", MyApplication.getMineScoreTv().getText().toString());
        assertEquals("0", MyApplication.getTvActiveMine().getText().toString());
    }

    @Test
    public void withAdsFourTabsSwitchTheirPagesAndGetActiveEventOpensTheActivityTab() {
        MainActivity main = start();
        ViewPager2 pager = main.mViewPager;
        TabLayout tabs = main.mTabLayout;

        assertEquals(Arrays.asList("福利", "活动", "活跃度", "我的"), tabTexts(main));
        // ViewPager2 tags the fragment for page n as "f" + n, so "f0" is the first page.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("f0") instanceof IndexFragment);
        tabs.selectTab(tabs.getTabAt(1));
        // Lets the pager finish switching pages before its current item is read.
        idle();
        assertEquals(1, pager.getCurrentItem());
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("f1");
        assertTrue(page instanceof CardCollectFragment && page.isResumed());

        // Posting GetActiveEvent should move the pager to index 2, the activity page.
        EventBusHelper.post(new GetActiveEvent());
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("f2") instanceof FreeFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("f3") instanceof MineFragment);
    }

    @Test
    public void withoutAdsThereAreThreeTabsAndPiPiWorldPlaysTheDollMachine() {
        // Turning ads off before start() makes the activity build the three-tab layout.
        AdConfig.OPEN_AD = false;
        MainActivity main = start();

        assertEquals(Arrays.asList("福利", "活动", "我的"), tabTexts(main));
        assertTrue(main.mViewPager.getAdapter() instanceof MainAdapterGame);

        // Destroys the first activity before starting a second one with another app setting;
        // start() then replaces controller, so finish() destroys only the new one.
        controller.pause().stop().destroy();
        ConfigManager.app = APP.PiPiWorld;
        MainActivity pipi = start();
        assertTrue(pipi.mViewPager.getAdapter() instanceof MainDollMachineAdapter);
        // The doll machine page is created after a delay, so the test waits for "f1" to exist.
        ServerRule.await(() -> pipi.getSupportFragmentManager().findFragmentByTag("f1") != null);
        assertTrue(pipi.getSupportFragmentManager().findFragmentByTag("f1") instanceof DollMachineFragment);
    }

    @Test
    public void startUpChoresSaveTheConfigOfferTheNewVersionAskForLocationAndBackAsksBeforeQuitting() {
        // Sets the installed version code to 10 before start, so the update check finds the
        // server's release newer and offers it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.sw.app5").setLongVersionCode(10);
        MainActivity main = start();

        // The start-up config is stored asynchronously; an active target of 10 and a non-empty
        // waterfall group show that it was saved.
        ServerRule.await(() -> SpConfig.getNeedActive() == 10 && !"".equals(SPUtils.get("waterfall_flow_group", "")));
        assertTrue(((String) SPUtils.get("waterfall_flow_group", "")).contains("posId"));
        TextView tip = dialog(main, "SimpleTipDialog").requireView().findViewById(R.id.tv_content);
        assertTrue(tip.getText().toString().startsWith("为了展示附近的福利商品"));
        assertFalse(SpPermission.isShowLocationPermission());
        // Moves the clock forward 2.5 s so the delayed update check can run and show its
        // AlertDialog.
        idle(2500);
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("发现新版本 2.0.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());

        // Removes the location tip first, so the next lookup by the "SimpleTipDialog" tag finds
        // the quit dialog and not the tip.
        main.getSupportFragmentManager().beginTransaction().remove(dialog(main, "SimpleTipDialog")).commitNow();
        main.onBackPressed();
        DialogFragment quit = dialog(main, "SimpleTipDialog");
        assertEquals("确定要退出吗？", ((TextView) quit.requireView().findViewById(R.id.tv_content)).getText().toString());
        // Pressing back only asks; the activity closes only after the confirm button is clicked.
        assertFalse(main.isFinishing());
        quit.requireView().findViewById(R.id.tv_confirm).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theFirstRunGuideStepsFromCoinsToPriceAndIsThenDone() {
        MainActivity main = start();
        View step0 = main.clGuide2;
        View step1 = main.clGuide3;
        // Waits until the first step of the guide becomes visible.
        ServerRule.await(() -> step0.getVisibility() == View.VISIBLE); // the first product's price came as a GuideEvent

        assertEquals("200", main.tvMainCoinNum.getText().toString());
        tap(step0);
        assertEquals(View.GONE, step0.getVisibility());
        assertEquals(View.VISIBLE, step1.getVisibility());
        // 1200 is the first product's price, the same value WelfareFragmentTest reads from its
        // first GuideEvent.
        assertEquals("1200金币", main.tvCurrentPrice3.getText().toString());
        tap(step1);
        assertEquals(View.GONE, step1.getVisibility());
        assertTrue(SpGuide.isGuide());
        // With the guide marked done, a later GuideEvent must not bring the first step back.
        EventBusHelper.post(new GuideEvent(500));
        assertEquals(View.GONE, step0.getVisibility());
    }

    @Test
    public void aLoggedInStartSignsInThenPopsTheTowerIntoTheRankingAndStartsTheBiddingService() {
        userWithQueuedExchange("tower_user");
        // Marks the guide done and records the location prompt as shown, so neither one sits in
        // front of the dialogs this test taps through.
        SpGuide.setGuide(true);
        SpPermission.saveShowLocationPermissionTime();
        MainActivity main = start();

        // MyBiddingService should be the first service started by a logged-in launch.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyBiddingService.class.getName(), service.getComponent().getClassName());
        // Each dialog opens only after the one before it is confirmed: sign-in, then its result,
        // then the ranking warning.
        dialog(main, "SignInDialog").requireView().findViewById(R.id.tv_confirm).performClick();
        dialog(main, "SignInResultDialog").requireView().findViewById(R.id.tv_confirm).performClick();
        DialogFragment tower = dialog(main, "WarnRankingStrongDialog");
        assertEquals("10点券", ((TextView) tower.requireView().findViewById(R.id.tv_name)).getText().toString());
        tower.requireView().findViewById(R.id.tv_confirm).performClick();

        Intent ranking = shadowOf(main).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals("10点券", ranking.getStringExtra("name"));
        // A sign count of 1 shows that the confirmed sign-in reached the server.
        assertEquals(1, server.call("sign/getSigns").getResultBody().getAsJsonObject().get("sign").getAsInt());
    }

    @Test
    public void aRewardWaitingToBeClaimedShowsTheRedPoint() {
        userWithQueuedExchange("owner");
        String id = server.call("ranking/getExchangeList").getResultBody().getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        // Each helper logs in on the server and helps with the owner's queued exchange, so a
        // reward is waiting for the owner.
        for (String helper : new String[]{"helper1", "helper2", "helper3"}) {
            server.login(helper);
            server.call("ranking/help", "id", id);
        }
        // Switches the server session back to the owner before start(), so MainActivity loads the
        // owner's state.
        server.login("owner");
        MainActivity main = start();

        // The red point updates asynchronously, so the test waits for it to become visible.
        ServerRule.await(() -> main.tvRedPoint.getVisibility() == View.VISIBLE);
    }
}

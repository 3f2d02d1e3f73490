/*
 * Tests MineFragment in a Screen host against ServerRule: the daily share reward and its limit,
 * the payout of a pending wish, each entry's target screen, the red point driven by RedPointEvent,
 * and the redirect to login once the saved user is cleared. Balances are read on the server
 * through Screen.coins, and each tap's result is checked through the name of the next started
 * activity.
 */
package com.pritania.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.pritania.R;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.FeedbackActivity;
import com.pritania.activity.H5Activity;
import com.pritania.activity.MyBagActivity;
import com.pritania.activity.SettingActivity;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.wish_list.SpWishList;
import com.pritania.core.exchange.NewExchangeActivity;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.user.UserInfoActivity;
import com.pritania.core.wish_list.EditWishActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.event.EventBusHelper;
import com.pritania.event.RedPointEvent;
import com.pritania.testing.Screen;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Mine page's counters, entries and coin rewards. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void sharingPaysFiveTimesADayAndTheCounterFollows() {
        server.login("share_user");
        Screen.Host host = Screen.host(new MineFragment());
        assertEquals("share_user", Screen.text(host, R.id.tv_name));
        int coins = Screen.coins(server);
        // Each share must raise the server balance before the next tap, so the loop waits for the
        // increase and records the new balance.
        for (int i = 1; i <= 5; i++) {
            int before = coins;
            Screen.tap(host, R.id.rl_share_app);
            ServerRule.await(() -> Screen.coins(server) > before);
            coins = Screen.coins(server);
        }
        assertEquals(String.valueOf(coins), Screen.text(host, R.id.tv_score));
        // A sixth share is refused with a toast and pays nothing.
        Screen.tap(host, R.id.rl_share_app);
        assertEquals("今日分享已达上限~", ShadowToast.getTextOfLatestToast());
        assertEquals(coins, Screen.coins(server));
    }

    @Test
    public void aPendingWishPaysOnceAndAVideoDoublesIt() {
        server.login("wish_user");
        // Stores a pending wish before the page is created, so the reward dialog opens as the
        // fragment starts.
        SpWishList.addTodayWish(true);
        int before = Screen.coins(server);
        Screen.Host host = Screen.host(new MineFragment());
        String first = Screen.confirm(host, ScoreChangeTipDialog.class); // "+N 金币"; confirm plays the video
        // Keeps only the digits, so "+50 金币" gives 50.
        int reward = Integer.parseInt(first.replaceAll("\\D", ""));
        // The expected total is before + 3 × reward: the first payout plus twice the reward after
        // the video, for example 50 + 100 = 150 coins.
        ServerRule.await(() -> Screen.coins(server) == before + 3 * reward);
        // Once paid, the pending wish is cleared.
        assertFalse(SpWishList.getTodayWish());
    }

    @Test
    public void entriesOpenTheirScreensAndAskForLoginWhenLoggedOut() {
        server.login("entry_user");
        Screen.Host host = Screen.host(new MineFragment());
        // ids and screens are parallel arrays: tapping ids[i] must start screens[i].
        int[] ids = {R.id.ll_get_score, R.id.iv_feedback, R.id.iv_setting, R.id.tv_exchange_record, R.id.rl_wish_list,
                R.id.ll_luck_people, R.id.ll_customer_service, R.id.tv_name};
        Class<?>[] screens = {MyBagActivity.class, FeedbackActivity.class, SettingActivity.class, NewExchangeActivity.class,
                EditWishActivity.class, ExchangeDetailActivity.class, H5Activity.class, UserInfoActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Screen.tap(host, ids[i]);
            assertEquals(screens[i].getName(), Screen.startedName(host));
        }

        // Delivered at once, with no idling, because the assertion follows directly.
        EventBusHelper.post(new RedPointEvent(true));
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_red_point).getVisibility());

        SpWishList.addTodayWish(true); // a wish made today pays its reward when its row is tapped
        Screen.tap(host, R.id.rl_wish_list);
        Screen.dialog(host, ScoreChangeTipDialog.class);

        // Clearing the saved user logs the app out, so each guarded entry should open
        // LoginActivity instead of its own screen.
        SpUser.saveUserInfo(null);
        for (int id : new int[]{R.id.iv_feedback, R.id.ll_customer_service, R.id.ll_get_score, R.id.rl_wish_list}) {
            Screen.tap(host, id);
            assertEquals(LoginActivity.class.getName(), Screen.startedName(host));
        }
        // The name row stays visible while logged out.
        assertTrue(host.findViewById(R.id.tv_name).isShown());
    }
}

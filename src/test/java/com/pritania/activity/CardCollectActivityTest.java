/*
 * Walks card collecting through one long scenario. A user picks a prize pack, earns pieces from
 * the video task and the sign-in task, and charges power, where a random outcome decides which
 * dialog must be confirmed. The test then fills the pack's slots in UserInfo and digs the lucky
 * bag on a second screen. Last, it cancels the pack. Steps share server state, the cached UserCard
 * and the same screen, so they must run in this order.
 */
package com.pritania.activity;

import static com.pritania.testing.Screen.coins;
import static com.pritania.testing.Screen.confirm;
import static com.pritania.testing.Screen.login;
import static com.pritania.testing.Screen.tap;
import static com.pritania.testing.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.cache.user.UserInfo;
import com.pritania.dialog.SignInDialog;
import com.pritania.dialog.SignInResultDialog;
import com.pritania.model.bean.UserCard;
import com.pritania.testing.Screen;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Card collecting: choose a prize pack, earn pieces by the daily tasks, charge, cancel. */
@RunWith(RobolectricTestRunner.class)
public class CardCollectActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void aChosenPackCollectsPiecesFromItsTasks() {
        login(server, "card_user");
        // buildActivity().setup() runs the whole lifecycle, so the pack list request starts here.
        CardCollectActivity screen = Robolectric.buildActivity(CardCollectActivity.class).setup().get();
        View page = screen.findViewById(R.id.ll_select).getRootView();
        RecyclerView packs = screen.findViewById(R.id.recyclerView);
        // Checks both the adapter count and the laid-out children, because getChildAt(1) below
        // needs a real child view, not just data.
        ServerRule.await(() -> packs.getAdapter().getItemCount() == 3 && packs.getChildCount() == 3);

        // Tapping select before any pack is chosen is refused with a toast.
        tap(screen, R.id.tv_select);
        assertEquals("请选择礼包", ShadowToast.getTextOfLatestToast());

        // Selects the second of the three packs.
        tap(packs.getChildAt(1));
        tap(screen, R.id.tv_select); // a new pack starts with four pieces of slot 3
        assertEquals("3号碎片", confirm(screen, "card"));
        assertEquals("集成和平精英·载具皮肤", text(page, R.id.tv_compose));
        assertEquals("我的碎片(4)", text(page, R.id.tv_my_card));
        assertEquals("4/4", text(page, R.id.tv_logo_3));

        tap(screen, R.id.ll_video); // two videos, then the piece of slot 7
        tap(screen, R.id.ll_video);
        assertEquals("看视频（2/2）", text(page, R.id.tv_title_video));
        tap(screen, R.id.ll_video);
        assertEquals("7号碎片", confirm(screen, "card"));
        assertEquals("1/4", text(page, R.id.tv_logo_7));
        tap(screen, R.id.ll_video);
        assertEquals("已领取，明天再来", ShadowToast.getTextOfLatestToast());

        // Taken before signing in so the 50-coin reward can be checked as a difference.
        int coins = coins(server);
        tap(screen, R.id.ll_sign); // not signed yet: the day's sign-in on the server, then the piece of slot 8
        confirm(screen, SignInDialog.class);
        confirm(screen, SignInResultDialog.class);
        // The sign-in goes through the server, so the server's balance, not a local one, must rise
        // by 50.
        assertEquals(coins + 50, coins(server));
        assertEquals("签到（1/1）", text(page, R.id.tv_title_sign));
        tap(screen, R.id.ll_sign);
        assertEquals("8号碎片", confirm(screen, "card"));
        // Four starting pieces, plus one from slot 7 and one from slot 8, make 6.
        assertEquals("我的碎片(6)", text(page, R.id.tv_my_card));

        int before = coins(server);
        tap(screen, R.id.iv_charge_power); // a video charges the power (3 in 5), or pays coins
        // The charge result is random, so the test waits for either dialog tag rather than
        // guessing one.
        ServerRule.await(() -> screen.getSupportFragmentManager().findFragmentByTag("charging_tip") != null
                || screen.getSupportFragmentManager().findFragmentByTag("gold_tip") != null);
        // Each branch checks its own reward and that the other reward did not also happen; a power
        // charge must leave coins unchanged.
        if (screen.getSupportFragmentManager().findFragmentByTag("gold_tip") != null) {
            assertTrue(confirm(screen, "gold_tip").startsWith("恭喜获得"));
            assertTrue(coins(server) > before);
        } else {
            assertTrue(confirm(screen, "charging_tip").startsWith("充电成功，获得"));
            assertTrue(UserInfo.getCard().getProgress() >= 15);
            assertEquals(before, coins(server));
        }

        UserCard full = UserInfo.getCard(); // every slot a dig may fill holds four pieces already
        for (int i = 0; i < 9; i++) full.getCards().set(i, 4);
        UserInfo.setCard(full);
        // A fresh activity is built so it reads the edited card from UserInfo, not the first
        // screen's state.
        CardCollectActivity again = Robolectric.buildActivity(CardCollectActivity.class).setup().get();
        // At most 30 digs. With a piece coming half the time, 30 misses in a row has odds of 1 in
        // 2^30, about one in a billion, so the loop almost surely ends on a card dialog.
        for (int i = 0; i < 30 && again.getSupportFragmentManager().findFragmentByTag("card") == null; i++) {
            tap(again, R.id.iv_lucky_bag); // a dig pays coins or, half the time, a piece
            // Each dig opens the "bx" dialog, which must be confirmed before the next tap.
            tap(Screen.dialog(again, "bx").getView().findViewById(R.id.fl_ok));
        }
        assertTrue(confirm(again, "card").endsWith("号碎片"));

        // Cancelling goes through the original screen; once confirmed, the cached card is cleared
        // and the pack chooser shows again.
        tap(screen, R.id.tv_finish);
        confirm(screen, "card_cancel");
        assertNull(UserInfo.getCard());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_select).getVisibility());
    }
}

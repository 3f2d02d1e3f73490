/*
 * Plays the score pop-ups on a full LuckyWheelActivity against the backend: the title's right
 * button opens the rule, showGetScoreDialog leads from a tip through a video to a random coin
 * reward, and the exchange dialog pays for a redeem code once only. Each payment is checked
 * against the coin count the server holds, starting from the 200 coins a new user has.
 */
package com.pritania.util;

import static com.pritania.testing.Screen.coins;
import static com.pritania.testing.Screen.confirm;
import static com.pritania.testing.Screen.dialog;
import static com.pritania.testing.Screen.login;
import static com.pritania.testing.Screen.tap;
import static com.pritania.testing.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.pritania.R;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.ScoreExchangeDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The score pop-ups and what they pay: rule, get-score (a video for random coins), redeem code. */
@RunWith(RobolectricTestRunner.class)
public class ScoreDialogsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void getScorePaysRandomCoinsAndARedeemCodePaysOnce() {
        login(server, "dialog_user"); // 200 coins
        LuckyWheelActivity screen = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();

        tap(screen, R.id.tv_title_right);
        View rule = dialog(screen, SimpleTipDialog.class).getView();
        assertEquals("活动规则", text(rule, R.id.tv_title));
        assertTrue(text(rule, R.id.tv_content).startsWith("用户参与本活动"));
        confirm(screen, SimpleTipDialog.class);

        DialogUtil.showGetScoreDialog(screen, "金币不足，看视频领金币吧");
        assertEquals("金币不足，看视频领金币吧", confirm(screen, SimpleTipDialog.class));
        String won = confirm(screen, ScoreChangeTipDialog.class); // under 7000 coins a video pays 50..100
        // Turns the reward text such as "+73 金币" into 73.
        int coins = Integer.parseInt(won.replace("+", "").replace(" 金币", ""));
        assertTrue(coins >= 50 && coins <= 100);
        assertEquals(200 + coins, coins(server));

        redeem(screen, "HAPPY2024");
        assertEquals("获得金币888", confirm(screen, "exchange_code"));
        // 200 coins to start, plus the video's reward, plus 888 for the code.
        assertEquals(200 + coins + 888, coins(server));
        redeem(screen, "HAPPY2024");
        // The refusal arrives as a toast once the server answers, so the test waits for one to
        // appear.
        ServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该兑换码已使用过了", ShadowToast.getTextOfLatestToast());
        // The refused code leaves the balance as it was.
        assertEquals(200 + coins + 888, coins(server));
    }

    /**
     * Resets toasts first, so the wait for a toast after a redeem sees only the answer to this
     * one.
     */
    private static void redeem(LuckyWheelActivity screen, String code) {
        ShadowToast.reset();
        DialogUtil.showScoreExchangeDialog(screen.getSupportFragmentManager());
        View view = dialog(screen, ScoreExchangeDialog.class).getView();
        ((EditText) view.findViewById(R.id.et_code)).setText(code);
        tap(view.findViewById(R.id.tv_confirm));
    }
}

/*
 * Checks the daily sign-in on a FreeFragment in a Screen.Host, with the backend deciding signs and
 * rewards. The first test signs through the sign-in ball's tip, the sign dialog and the result
 * dialog, then checks coins, activity, the ball's status and that signing again is refused. The
 * second signs through server.call and moves the server's clock a day with shiftTime after each
 * sign, then checks that querySignData opens the 12-day and 20-day rewards and records each in
 * SPUtils.
 */
package com.pritania.util;

import static com.pritania.testing.Screen.activity;
import static com.pritania.testing.Screen.awaitToast;
import static com.pritania.testing.Screen.coins;
import static com.pritania.testing.Screen.confirm;
import static com.pritania.testing.Screen.count;
import static com.pritania.testing.Screen.dialog;
import static com.pritania.testing.Screen.host;
import static com.pritania.testing.Screen.login;
import static com.pritania.testing.Screen.row;
import static com.pritania.testing.Screen.started;
import static com.pritania.testing.Screen.tap;
import static com.pritania.testing.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pritania.R;
import com.pritania.activity.MoneyExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.common.BallManager;
import com.pritania.common.SignInManager;
import com.pritania.dialog.ChoiceWelfareDialog;
import com.pritania.dialog.SignInDialog;
import com.pritania.dialog.SignInResultDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.fragment.FreeFragment;
import com.pritania.testing.Screen;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily sign-in: once a day, its reward on the server, the sign-in ball, and the day thresholds. */
@RunWith(RobolectricTestRunner.class)
public class SignHelperTest {
    /**
     * One day in milliseconds, 86,400,000, the step passed to shiftTime.
     */
    private static final long DAY = 24 * 3600_000L;

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theSignInBallOpensTheDaysSignInWhichPaysAndRipensIt() {
        login(server, "sign_ball_user");
        Screen.Host screen = host(FreeFragment.newInstance());
        View page = screen.findViewById(R.id.tv_score).getRootView();

        tap(screen, R.id.ll_sign_in);
        assertEquals("完成签到才可领取", confirm(screen, SimpleTipDialog.class)); // "立即签到"
        assertEquals("已签到0天，签满12天、20天可领取额外奖励", confirm(screen, SignInDialog.class));
        assertEquals("获得金币50，活跃度2", confirm(screen, SignInResultDialog.class));
        // A new user's 200 coins plus the 50 from the sign.
        assertEquals(250, coins(server));
        // The score text updates only after the server answers, so the test waits for it.
        ServerRule.await(() -> text(page, R.id.tv_score).equals("250"));
        assertTrue(SignInManager.getInstance().isSignIn(screen));
        assertEquals(1, BallManager.getInstance().getBallStatus(6));

        tap(screen, R.id.ll_sign_in); // the ripe ball pays 2 more activity
        // The 2 activity points from the sign plus 2 from the ripe ball give 4.
        ServerRule.await(() -> text(page, R.id.tv_active).equals("4"));
        assertEquals(4, activity(server));

        SignHelper.querySignData(screen); // signed already: the dialog says so and cannot sign again
        SignInDialog again = (SignInDialog) dialog(screen, SignInDialog.class);
        assertEquals("今日已签到", text(again.getView(), R.id.tv_confirm));
        assertFalse(again.getView().findViewById(R.id.tv_confirm).isEnabled());
        again.getDialog().cancel();

        boolean[] closed = {false};
        SignHelper.openSignAtMain(screen, () -> closed[0] = true); // the main screen asks only while unsigned
        ServerRule.await(() -> closed[0]);
        // Having signed already, the main screen shows no sign-in dialog and only runs the close
        // callback.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("SignInDialog"));
    }

    @Test
    public void theTwelfthDayOpensTheFreeVoucherChoiceOnceAndTheTwentiethTheSevenDayChoice() {
        login(server, "sign_days_user");
        Screen.Host screen = host(FreeFragment.newInstance());
        // Eleven signs, each followed by a one-day shift, so every sign falls on a new day on the
        // server.
        for (int day = 1; day <= 11; day++) {
            server.call("sign/signIn");
            server.server.shiftTime(DAY);
        }
        // Taken now to prove the 12-day reward pays no coins.
        int before = coins(server);
        SignHelper.querySignData(screen);
        assertEquals("已签到11天，签满12天、20天可领取额外奖励", confirm(screen, SignInDialog.class));
        MoneyExchangeInfoActivity choice = started(screen, MoneyExchangeInfoActivity.class); // no coins: the 12-day reward
        assertEquals(before, coins(server));
        assertEquals(1, (int) SPUtils.get("sign_in_receive_6_days", 0));
        // The choice list fills after its data arrives; the test waits for both of its rows.
        ServerRule.await(() -> choice.findViewById(R.id.rv_skin_choice) != null && count(choice.findViewById(R.id.rv_skin_choice)) == 2);
        // Picks the second row of the two.
        tap(row(choice.findViewById(R.id.rv_skin_choice), 1));
        tap(choice, R.id.tv_confirm);
        SkinExchangeInfoActivity form = started(choice, SkinExchangeInfoActivity.class);
        ServerRule.await(() -> text(form, R.id.tv_exchange_info_game).equals("通用账号"));
        ((EditText) form.findViewById(R.id.et_exchange_info_user_account)).setText("player12");
        ((CheckBox) form.findViewById(R.id.cb_info_agree)).setChecked(true);
        tap(form, R.id.tv_exchange_info_confirm);
        dialog(form, SimpleTipDialog.class); // exchanged
        // A second exchange of the same reward is refused with a toast.
        tap(form, R.id.tv_exchange_info_confirm);
        awaitToast("签到奖励已兑换过了");

        // Each pass moves the clock a day; passes 12 to 18 sign, seven more signs after the
        // dialog's 12th, and pass 19 only moves the clock, leaving a fresh day for the sign made
        // by the dialog below.
        for (int day = 12; day < 20; day++) {
            server.server.shiftTime(DAY);
            if (day < 19) server.call("sign/signIn");
        }
        SignHelper.querySignData(screen);
        confirm(screen, SignInDialog.class);
        dialog(screen, ChoiceWelfareDialog.class); // the 20th day: choose the 7-day welfare
        assertEquals(1, (int) SPUtils.get("sign_in_receive_7_days", 0));
        // On the 20th day the welfare choice opens and no sign result dialog is shown.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("SignInResultDialog"));
    }
}

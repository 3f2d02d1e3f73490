/*
 * Tests the two CallForHappy Mine pages in Screen hosts against ServerRule. MineFragment2's
 * phone-binding entry opens BindPhoneActivity for a result; the test then does on the server and
 * in SpUser what that activity would do, and hands the result back to see 500 coins paid. The
 * second test taps each entry on both pages and checks which screen it starts, or which dialog it
 * opens.
 */
package com.pritania.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pritania.R;
import com.pritania.activity.BindPhoneActivity;
import com.pritania.activity.FeedbackActivity;
import com.pritania.activity.GameNicknameActivity;
import com.pritania.activity.MyLuckDrawActivity;
import com.pritania.activity.SettingActivity;
import com.pritania.cache.user.SpUser;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.testing.Screen;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The CallForHappy Mine pages' entries, and 500 coins once a phone is bound. */
@RunWith(RobolectricTestRunner.class)
public class MineFragment2And3Test {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void bindingAPhoneFromMine2Pays500Coins() {
        server.login("mine2_user");
        Screen.Host host = Screen.host(new MineFragment2());
        // A user without a phone sees the unfinished label on the bind entry.
        assertEquals("去完成", Screen.text(host, R.id.tv_bind_phone_status));
        Screen.tap(host, R.id.rl_bind_phone);
        ShadowActivity.IntentForResult bind = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(BindPhoneActivity.class.getName(), bind.intent.getComponent().getClassName());

        // The phone must be on the server and in the local SpUser before the result arrives,
        // because the fragment checks the saved user when it decides to pay.
        server.call("app/updatePhone", "telephone", "13900000002"); // what BindPhoneActivity does before its result
        SpUser.saveUserInfo(SpUser.getUserInfo().setPhone("13900000002"));
        // Read before the result is delivered, so the +500 is measured from this balance.
        int before = Screen.coins(server);
        // Delivers the bind screen's result with request code 33 and an empty Intent.
        shadowOf(host).receiveResult(bind.intent, 33, new Intent());
        assertEquals("+500 金币", Screen.confirm(host, ScoreChangeTipDialog.class));
        assertEquals(before + 500, Screen.coins(server));
    }

    @Test
    public void entriesOfMine2AndMine3() {
        server.login("mine3_user");
        Screen.Host two = Screen.host(new MineFragment2());
        // ids and screens are parallel arrays: tapping ids[i] must start screens[i].
        int[] ids = {R.id.ll_get_score, R.id.ll_feedback, R.id.iv_setting};
        Class<?>[] screens = {GameNicknameActivity.class, FeedbackActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Screen.tap(two, ids[i]);
            assertEquals(screens[i].getName(), Screen.startedName(two));
        }
        Screen.tap(two, R.id.iv_what_active);
        // This entry opens a rules dialog, not a new screen.
        assertEquals("活动规则", Screen.text(Screen.dialog(two, SimpleTipDialog.class).getView(), R.id.tv_title));

        Screen.Host three = Screen.host(new MineFragment3());
        Screen.tap(three, R.id.tv_my_draw);
        assertEquals(MyLuckDrawActivity.class.getName(), Screen.startedName(three));
        Screen.tap(three, R.id.tv_setting);
        assertEquals(SettingActivity.class.getName(), Screen.startedName(three));
    }
}

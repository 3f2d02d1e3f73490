/*
 * Exchanges pieces for a reward through FragmentExchangeInfoActivity. The test builds up pieces by
 * signing in on fourteen server days, then opens the form with a piece id and a name. Account,
 * rules box and platform picker are checked in turn. The final request finishes the screen and
 * adds a record, which is read back from the server. The helper first finds the picker inside the
 * dialog's view tree.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritania.R;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Enough fragments are exchanged for a queued reward on the chosen platform. */
@RunWith(RobolectricTestRunner.class)
public class FragmentExchangeInfoActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theFormIsCheckedThenTheFragmentsGoToTheQueue() {
        server.login("exchange_user");
        // The server clock moves one day after each sign-in, so every call counts as a new day.
        for (int day = 0; day < 14; day++) { // 12 of fragment 1; 10 compound
            server.call("sign/signIn");
            server.server.shiftTime(24 * 3600_000L);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentExchangeInfoActivity.class)
                .putExtra("fragmentId", "1").putExtra("name", "60点券");
        FragmentExchangeInfoActivity screen = Robolectric.buildActivity(FragmentExchangeInfoActivity.class, intent).setup().get();
        View confirm = screen.findViewById(R.id.tv_exchange_info_confirm);
        // An empty account is caught first.
        confirm.performClick();
        assertEquals("请输入账号信息", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_exchange_info_user_account)).setText("12345");
        confirm.performClick();
        // With an account typed, the rules box is the next check.
        assertEquals("请先阅读并同意《兑换规则》", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.cl_info_platform).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker is found by type because it has no id to look it up by; value 2 selects the
        // platform asserted below.
        first(picker.getWindow().getDecorView(), NumberPicker.class).setValue(2);
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals("支付宝", ((TextView) screen.findViewById(R.id.tv_exchange_info_platform)).getText().toString());

        ((CheckBox) screen.findViewById(R.id.cb_info_agree)).setChecked(true);
        confirm.performClick();
        // The exchange finishes the screen with result code 1001.
        ServerRule.await(screen::isFinishing);
        assertEquals(1001, shadowOf(screen).getResultCode());
        // The new exchange is expected first in the server's list.
        JsonObject record = server.call("ranking/getExchangeList").getResultBody().getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("60点券", record.get("name").getAsString());
        assertEquals(3, record.get("type").getAsInt());
        assertEquals("12345", record.get("account").getAsString());
    }

    /**
     * Depth-first, pre-order search from view: returns the first view of the type, the view itself
     * included, and null if none is found. For a decor view holding a NumberPicker, it returns
     * that picker.
     */
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

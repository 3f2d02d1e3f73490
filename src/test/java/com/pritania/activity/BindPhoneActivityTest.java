/*
 * Checks phone binding end to end: the number is checked on the device, then the server binds it
 * and it is stored on the local user. One test logs in, opens the screen and taps bind three
 * times, first with an empty field, then with a bad number, then with a good one. Each time it
 * reads the latest toast. After the good number it checks the result code, the cached user and the
 * server's own record.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.pritania.R;
import com.pritania.cache.user.SpUser;
import com.pritania.testing.Screen;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The number is checked on the phone, then bound on the server and kept with the user. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void emptyAndInvalidNumbersAreRefusedAValidOneIsBound() {
        // The server has to know the user before the activity starts, so the bind request runs for
        // this account.
        server.login("phone_user");
        BindPhoneActivity screen = Robolectric.setupActivity(BindPhoneActivity.class);
        EditText phone = screen.findViewById(R.id.et_phone);
        // Nothing typed yet, so the empty-field toast is expected and no request is sent.
        Screen.tap(screen, R.id.btn_bind);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // Eleven digits alone are not enough: this number has the right length but is still
        // refused.
        phone.setText("12345678901");
        Screen.tap(screen, R.id.btn_bind);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A refused number keeps the screen open, unlike the success path below.
        assertFalse(screen.isFinishing());

        phone.setText("13812345678");
        Screen.tap(screen, R.id.btn_bind);
        // Binding is asynchronous, so the checks below run only after the activity has begun
        // finishing.
        ServerRule.await(screen::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // 33 is the result code the screen sets on success for its caller.
        assertEquals(33, shadowOf(screen).getResultCode());
        assertEquals("13812345678", SpUser.getUserInfo().getTelephone());
        // Reads the server's copy through getUserInfo, so a bind that only changed the local cache
        // would fail here.
        assertEquals("13812345678", server.call("app/getUserInfo").getResultBody().getAsJsonObject().get("telephone").getAsString());
    }
}

/*
 * Drives LoginActivity in Robolectric against the ServerRule backend: one WeChat sign-in that
 * succeeds and one QQ sign-in whose request cannot connect. The success test registers this object
 * with EventBus around the click, so onLogin collects each LoginStatusEvent into events. It then
 * checks the stored user, the coin balance, the name the server returns and what UserInfoActivity
 * shows from the stored user.
 */
package com.pritania.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.user.SpUser;
import com.pritania.core.user.UserInfoActivity;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.http.HttpConfig;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.testing.Screen;
import com.pritania.testing.ServerRule;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Sign-in through LoginActivity reaches app/appLogin; the stored user is what UserInfoActivity shows. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Gets each LoginStatusEvent delivered while this test object is registered; the success test
     * expects exactly one.
     */
    private final List<LoginStatusEvent> events = new ArrayList<>();

    @Subscribe
    public void onLogin(LoginStatusEvent event) {
        events.add(event);
    }

    /** Opens LoginActivity the way the app's callers do, from a screen. */
    private LoginActivity open(Runnable callback) {
        // A plain Activity that has gone through setup serves as the launching screen, so
        // LoginActivity.start gets a real context to start from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.start(host, callback);
        return Screen.started(host, LoginActivity.class);
    }

    @Test
    public void wechatSignInStoresTheUserPostsTheEventRunsTheCallbackAndCloses() {
        // Registering must come before the click, or the LoginStatusEvent posted on success would
        // not reach onLogin.
        EventBusHelper.register(this);
        AtomicBoolean called = new AtomicBoolean();
        LoginActivity login = open(() -> called.set(true));

        login.findViewById(R.id.tv_login_wechat).performClick();
        // The callback sets called only when login completes, so this wait ensures the user is
        // saved and the event posted before any assertion runs.
        ServerRule.await(called::get);
        // Unregistering here keeps this test object from receiving events posted by later tests.
        EventBusHelper.unregister(this);

        assertEquals(LoginPlatform.Wechat, SpUser.getUserInfo().getLoginPlatform());
        assertEquals(1, events.size());
        assertTrue(login.isFinishing());
        // A fresh account holds 200 coins; the 0 tolerance makes the floating-point comparison
        // exact.
        assertEquals(200, SpScore.getScore(), 0);
        String name = server.call("app/getUserInfo").getResultBody().getAsJsonObject().get("name").getAsString();
        assertEquals(SpUser.getUserInfo().getName(), name);
        assertTrue(name.startsWith("weixin_"));

        // Built only after the login, so it reads the user that SpUser now holds.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("昵称：" + name, ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("登录方式：微信", ((TextView) info.findViewById(R.id.tv_platform)).getText().toString());
    }

    @Test
    public void aFailedLoginToastsAndStaysOpen() {
        // Sends the client to port 1 on the local host; the test expects nothing to answer there,
        // so the QQ login request fails.
        HttpConfig.BASE_URL = "http://127.0.0.1:1/";
        AtomicBoolean called = new AtomicBoolean();
        LoginActivity login = open(() -> called.set(true));

        login.findViewById(R.id.tv_login_qq).performClick();
        // The failure is reported only by a toast, so the test waits for one to appear before
        // reading its text.
        ServerRule.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("登录失败，请重试", ShadowToast.getTextOfLatestToast());
        // A failed login must not run the callback, store a user or close the screen.
        assertFalse(called.get());
        assertFalse(SpUser.checkLogin());
        assertFalse(login.isFinishing());
    }
}

package com.pritania.http;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** postWithToken sends the stored token; ClassCallBack reads the envelope into Result. */
@RunWith(RobolectricTestRunner.class)
public class MyHttpUtilTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void tokenCallsPassOnlyOnceLoggedIn() {
        Result<?> refused = server.call("score/getUserScoreInfo");
        assertEquals(0, refused.getResultCode());
        assertEquals("请先登录", refused.getResultMsg());

        server.login("http_user");
        Result<JsonElement> answered = server.call("score/getUserScoreInfo");
        assertEquals(1, answered.getResultCode());
        assertEquals(200, answered.getResultBody().getAsJsonObject().get("integral").getAsInt());
    }
}

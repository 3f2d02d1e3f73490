/*
 * Checks the HTTP layer against the ServerRule server. One test shows that a call needing a token
 * is refused until a user logs in and then returns that user's data. The other sends a request
 * whose answer is not JSON and checks that ClassCallBack reports an exception through onError
 * rather than handing a value to onResponse.
 */
package com.pritania.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/** postWithToken sends the stored token; ClassCallBack reads the envelope into Result. */
@RunWith(RobolectricTestRunner.class)
public class MyHttpUtilTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void tokenCallsPassOnlyOnceLoggedIn() {
        // No login yet, so there is no stored token and the server answers with result code 0 and
        // its message.
        Result<?> refused = server.call("score/getUserScoreInfo");
        assertEquals(0, refused.getResultCode());
        assertEquals("请先登录", refused.getResultMsg());

        // Logging in stores the token that the next call sends.
        server.login("http_user");
        Result<JsonElement> answered = server.call("score/getUserScoreInfo");
        assertEquals(1, answered.getResultCode());
        // 200 is the balance that every new user starts with.
        assertEquals(200, answered.getResultBody().getAsJsonObject().get("integral").getAsInt());
    }

    @Test
    public void aBodyThatIsNotJsonReachesOnError() {
        AtomicReference<Object> seen = new AtomicReference<>();
        // A path whose body is not JSON, so parsing it as a Result envelope cannot succeed.
        MyHttpUtil.post("img/not-json.png", new HashMap<>()).execute(new ClassCallBack<Result<JsonElement>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                seen.set(e);
            }

            @Override
            public void onResponse(Result<JsonElement> response, int id) {
                seen.set(String.valueOf(response));
            }
        });
        // The callback runs asynchronously; either branch sets the reference, so the wait ends in
        // both cases.
        ServerRule.await(() -> seen.get() != null);
        // onResponse stores a String, so this fails with the response's text as its message if the
        // body was parsed anyway.
        assertTrue(String.valueOf(seen.get()), seen.get() instanceof Exception);
    }
}

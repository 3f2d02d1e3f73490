package com.pritania.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpConfig;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.login.LoginPlatform;

import org.junit.rules.ExternalResource;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import server.BackendServer;

/**
 * Runs the backend stand-in on a free port for one test and points the app at it.
 */
public class ServerRule extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() {
        Screen.freshClicks();
        server = BackendServer.start(0);
        HttpConfig.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Runs the main looper, where answers arrive from OkHttp's threads, until done holds (10 s at most).
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Posts path with the stored token (the calls tests need that no model makes) and waits for the answer.
     */
    public Result<JsonElement> call(String path, String... keysAndValues) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        AtomicReference<Result<JsonElement>> answer = new AtomicReference<>();
        MyHttpUtil.postWithToken(path, params).execute(new ClassCallBack<Result<JsonElement>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                throw new AssertionError(path, e);
            }

            @Override
            public void onResponse(Result<JsonElement> result, int id) {
                answer.set(result);
            }
        });
        await(() -> answer.get() != null);
        return answer.get();
    }

    /**
     * Logs in through app/appLogin (a new wxId makes a new user) and stores user and token as the app does.
     */
    public JsonObject login(String wxId) {
        JsonObject user = call("app/appLogin", "wxId", wxId, "name", wxId, "type", "1").getResultBody().getAsJsonObject();
        SpToken.saveToken(user.get("token").getAsString());
        SpUser.saveUserInfo(new UserInfoEntity(user.get("uid").getAsString(), wxId, user.get("regTime").getAsString(),
                user.get("name").getAsString(), user.get("telephone").getAsString(), "", LoginPlatform.Tourist));
        return user;
    }
}

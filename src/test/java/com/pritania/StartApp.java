/*
 * ServerRule supplies the backend that the app talks to during the test, and its port is printed
 * in the header. The launcher activity is found from the manifest and driven through its lifecycle
 * by Robolectric, and print walks its view tree.
 */
package com.pritania;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.pritania.cache.user.SpUser;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start (README): the backend stand-in, then the app as a user starts it (MyApplication, the
 * launcher), prints the texts on the screen once the tourist login has answered, and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent names the main activity; its class is loaded by name, so the test
        // needs no compile-time reference to it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // setup runs create, start and resume, and makes the activity visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(main, launcher).setup();
        // Blocks until SpUser.checkLogin returns true.
        ServerRule.await(SpUser::checkLogin);
        long settle = System.currentTimeMillis() + 1500;
        // This condition turns true 1.5 s after login, which leaves time for later requests and
        // screen updates.
        ServerRule.await(() -> System.currentTimeMillis() > settle);
        System.out.println("== " + main.getName() + " (backend " + server.server.port() + ", user " + SpUser.getUserInfo().getUid() + ")");
        print(controller.get().getWindow().getDecorView());
        // Takes the activity through the rest of its lifecycle, so its teardown code runs too.
        controller.pause().stop().destroy();
    }

    private static void print(View view) {
        // A view that is hidden or has no visible area on screen is skipped together with its
        // whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Buttons and other TextView subclasses are printed as well; empty texts are not.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first in child index order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

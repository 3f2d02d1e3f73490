package com.pritania.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.score.SpScore;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.active.SpActive;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * What a user does on a screen in the tests: tap, wait, read the dialog on top; and the balances the server keeps.
 */
public class Screen {

    /** Shows one page the way the main screens host theirs. */
    public static class Host extends BaseActivity {
        static Fragment page;

        @Override
        protected int getLayout() {
            return R.layout.activity_card_collect;
        }

        @Override
        protected void initLayout() {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, page).commitNow();
        }
    }

    public static Host host(Fragment page) {
        Host.page = page;
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    /** Taps a view as a user would: later taps are not taken for a double tap. */
    public static void tap(View view) {
        FastClickUtil.isFastClick(0);
        view.performClick();
        idle(100);
    }

    public static void tap(FragmentActivity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The dialog added last under tag, once it is there (server answers arrive on the main looper). */
    public static DialogFragment dialog(FragmentActivity activity, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        ServerRule.await(() -> {
            found[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return found[0] != null && found[0].getView() != null;
        });
        return found[0];
    }

    /** Dialogs opened through DialogUtil are tagged with their class name. */
    public static DialogFragment dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        return dialog(activity, type.getSimpleName());
    }

    /** Text of the tip dialog on top, then its confirm button is tapped. */
    public static String confirm(FragmentActivity activity, String tag) {
        DialogFragment dialog = dialog(activity, tag);
        String content = text(dialog.getView(), R.id.tv_content);
        tap(dialog.getView().findViewById(R.id.tv_confirm));
        return content;
    }

    public static String confirm(FragmentActivity activity, Class<? extends DialogFragment> type) {
        return confirm(activity, type.getSimpleName());
    }

    /** Logs in and stores coins and activity as the login screen does. */
    public static void login(ServerRule server, String wxId) {
        JsonObject user = server.login(wxId);
        SpScore.saveScore(user.get("integral").getAsDouble());
        SpActive.saveActive(user.get("activity").getAsInt());
    }

    public static int coins(ServerRule server) {
        return server.call("score/getUserScoreInfo").getResultBody().getAsJsonObject().get("integral").getAsInt();
    }

    public static int activity(ServerRule server) {
        return server.call("active/getUserActivity").getResultBody().getAsJsonObject().get("activity").getAsInt();
    }
}

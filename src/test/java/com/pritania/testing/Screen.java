package com.pritania.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.score.SpScore;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.active.SpActive;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;

/**
 * What a user does on a screen in the tests: open, tap, wait, read the dialog on top, follow the screen just started;
 * and the coins and activity the server gives and keeps.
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

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent == null ? null : intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen the given one has started (waiting for it), with the intent it was started with. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        ServerRule.await(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(type.getName());
        });
        return open(type, shadowOf(from).getNextStartedActivity());
    }

    public static String startedName(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Opens clicks again before a test: a click whose ButterKnife re-enable was still queued when an earlier test's
     * looper was reset keeps every later ButterKnife click shut, and FastClickUtil remembers the last view across tests.
     */
    public static void freshClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        FastClickUtil.isFastClick(0);
    }

    /**
     * Taps a view as a user would: later taps are not taken for a double tap, and the main looper runs on (ButterKnife's
     * debounced click opens again only then).
     */
    public static void tap(View view) {
        FastClickUtil.isFastClick(0);
        view.performClick();
        idle(100);
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets answers of the server arrive for a while of real time. */
    public static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        ServerRule.await(() -> System.currentTimeMillis() > end);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The row of the position-th item (headers skipped), laid out. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount()).itemView;
    }

    public static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    public static int count(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    public static void awaitToast(String text) {
        ServerRule.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The first fragment of this type among the activity's fragments and theirs, once it is there. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            T found = find(f, type);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static <T extends Fragment> T find(Fragment f, Class<T> type) {
        if (type.isInstance(f)) {
            return type.cast(f);
        }
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            T found = find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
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

    /** Coins and activity added on the server and stored as the app stores them. */
    public static void give(ServerRule server, int coins, int activity) {
        JsonObject score = server.call("score/addScore", "id", "4", "score", String.valueOf(coins), "type", "1").getResultBody().getAsJsonObject();
        SpScore.saveScore(score.get("integral").getAsDouble());
        if (activity == 0) {
            return;
        }
        JsonObject active = server.call("active/addActive", "type", "1", "active", String.valueOf(activity)).getResultBody().getAsJsonObject();
        SpActive.saveActive(active.get("activity").getAsInt());
    }

    public static int coins(ServerRule server) {
        return server.call("score/getUserScoreInfo").getResultBody().getAsJsonObject().get("integral").getAsInt();
    }

    public static int activity(ServerRule server) {
        return server.call("active/getUserActivity").getResultBody().getAsJsonObject().get("activity").getAsInt();
    }
}

package com.pritania.testing;

import static org.junit.Assert.assertEquals;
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

/**
 * What a user does in the welfare tests: host a page, tap a view or a row, answer the dialog on top, follow the
 * screen just started; and the coins and activity the server gives and keeps.
 */
public class WelfareScreen {

    public static class Host extends BaseActivity {
        static Fragment page;

        @Override
        protected int getLayout() {
            return R.layout.layout_no_data;
        }

        @Override
        protected void initLayout() {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
        }
    }

    public static Host host(Fragment page) {
        Host.page = page;
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    /** A tap as a user makes it: never taken for the second half of a double tap. */
    public static void tap(View view) {
        FastClickUtil.isFastClick(0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Lets answers of the server arrive for a while. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        ServerRule.await(() -> System.currentTimeMillis() > end);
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

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The dialog of that class opened last, once it is shown. */
    public static DialogFragment dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        DialogFragment[] found = new DialogFragment[1];
        ServerRule.await(() -> {
            found[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
            return found[0] != null && found[0].getView() != null;
        });
        return found[0];
    }

    /** The text of the tip dialog on top; then its confirm button is tapped. */
    public static String confirm(FragmentActivity activity, Class<? extends DialogFragment> type) {
        DialogFragment dialog = dialog(activity, type);
        String content = text(dialog.getView(), R.id.tv_content);
        tap(dialog.getView().findViewById(R.id.tv_confirm));
        return content;
    }

    /** The screen activity started last, opened as the system opens it. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String startedName(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Logs in and keeps the balances as the app's login does. */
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
}

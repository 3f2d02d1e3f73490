package com.pritania.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.testing.ServerRule;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Opening, tapping and reading screens the way a user does, waiting for the server's answers. */
final class Screens {
    private static int lastClickedId;
    private static long lastClick;

    private Screens() {
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen the given one has started (waiting for it), with the intent it was started with. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        ServerRule.await(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(cls.getName());
        });
        return open(cls, shadowOf(from).getNextStartedActivity());
    }

    /** FastClickUtil drops a second tap on the same view id within half a second: such a tap waits. */
    static void click(View view) {
        long wait = lastClick + 600 - System.currentTimeMillis();
        if (view.getId() == lastClickedId && wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        lastClickedId = view.getId();
        lastClick = System.currentTimeMillis();
        view.performClick();
        idle();
    }

    static void tapRow(RecyclerView list, int position) {
        idle();
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void awaitToast(String text) {
        ServerRule.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The first fragment of this type among the activity's fragments and theirs, once it is there. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            T found = find(f, cls);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static <T extends Fragment> T find(Fragment f, Class<T> cls) {
        if (cls.isInstance(f)) {
            return cls.cast(f);
        }
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            T found = find(child, cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

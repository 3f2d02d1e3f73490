/*
 * Checks OnFastClickListener with plain views in the Robolectric application: one listener
 * instance is shared by two views, and each accepted click records the view's id. Two clicks on
 * the same view in a row count once, while a click on a different view straight after still
 * counts.
 */
package com.pritania.listener;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A quick second tap on the same view is dropped; a tap on another view goes through. */
@RunWith(RobolectricTestRunner.class)
public class OnFastClickListenerTest {
    @Test
    public void aRepeatedTapIsDropped() {
        List<Integer> clicked = new ArrayList<>();
        // One instance serves both views, so the check compares the views as well as the timing.
        OnFastClickListener listener = new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                clicked.add(v.getId());
            }
        };
        View confirm = view(1);
        View cancel = view(2);
        confirm.setOnClickListener(listener);
        cancel.setOnClickListener(listener);

        // The two clicks come back to back with no looper run in between, so the second falls
        // inside the quick-tap window.
        confirm.performClick();
        confirm.performClick();
        // A different view, so it passes even though it comes at once.
        cancel.performClick();
        // Only the first confirm click and the cancel click are recorded.
        assertEquals(List.of(1, 2), clicked);
    }

    /**
     * Ids 1 and 2 let the recorded list show which view was clicked.
     */
    private static View view(int id) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setId(id);
        return view;
    }
}

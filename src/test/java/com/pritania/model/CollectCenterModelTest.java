/*
 * Toggles a product's favourite mark through CollectCenterModel and reads the server's favourites
 * list after each toggle. The flag passed in is the state the screen shows, so false adds the
 * product and true removes it.
 */
package com.pritania.model;

import static org.junit.Assert.assertEquals;

import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/** A product's favourite mark turns over from the state the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class CollectCenterModelTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theFavouriteMarkTurnsOver() {
        server.login("collector");
        // false is the shown state, meaning not yet a favourite, so this call adds product 101.
        toggle(101, false);
        assertEquals(1, favourites());
        toggle(101, true);
        assertEquals(0, favourites());
    }

    /**
     * Blocks until the model's callback runs, so the list read afterwards sees the change.
     */
    private void toggle(int pid, boolean isCollect) {
        AtomicBoolean done = new AtomicBoolean();
        CollectCenterModel.getInstance().getCollectState(null, pid, isCollect, data -> done.set(true));
        ServerRule.await(done::get);
    }

    private int favourites() {
        // Counts the entries the server returns rather than a locally cached state.
        return server.call("collect/getCollectList").getResultBody().getAsJsonObject().getAsJsonArray("list").size();
    }
}

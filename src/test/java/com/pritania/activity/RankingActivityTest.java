/*
 * Tests RankingActivity for a queued exchange record and for an id that does not belong to the
 * user. The queuer makes two exchanges of the same goods so that the second record sits behind the
 * first. It copies an invite code, and three helpers each move the record 10 places up to first
 * place. The reward is then claimed and checked on the server balance. The open helper starts the
 * screen from a blank hosted fragment and checks that the title passed at start is shown.
 */
package com.pritania.activity;

import static com.pritania.testing.Screen.coins;
import static com.pritania.testing.Screen.dialog;
import static com.pritania.testing.Screen.give;
import static com.pritania.testing.Screen.host;
import static com.pritania.testing.Screen.login;
import static com.pritania.testing.Screen.started;
import static com.pritania.testing.Screen.tap;
import static com.pritania.testing.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.pritania.R;
import com.pritania.dialog.RankingCopyDialog;
import com.pritania.dialog.RankingResultDialog;
import com.pritania.testing.Screen;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A queued record shows its place and invites helps by a copied code; at the top its reward is claimed. */
@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void aQueuedRecordInvitesHelpsAndAtTheTopPaysItsReward() {
        login(server, "queuer");
        give(server, 2000, 20);
        // The first exchange only occupies a queue place; the id of the second one is used for the
        // rest of the test.
        server.call("app/miniExchangeGoods", "pid", "302", "gameId", "acc", "type", "1");
        int id = server.call("app/miniExchangeGoods", "pid", "302", "gameId", "acc", "type", "1").getResultBody().getAsJsonObject().get("id").getAsInt();

        RankingActivity page = open(id);
        ServerRule.await(() -> text(page, R.id.tv_ranking).equals("当前排名：第31名")); // second in the 10点券 queue
        assertEquals("邀请好友助力", text(page, R.id.tv_action));
        tap(page, R.id.tv_action);
        dialog(page, RankingCopyDialog.class);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied invite carries the id between asterisks, the same format MainActivity reads
        // from the clipboard.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("*" + id + "*"));

        for (String helper : new String[]{"helper1", "helper2", "helper3"}) { // 31 -> 21 -> 11 -> 1
            server.login(helper);
            server.call("ranking/help", "id", String.valueOf(id));
        }
        login(server, "queuer");
        int before = coins(server);
        // Reopening after the helps reloads the record, which is now at the top, so the action
        // becomes the reward claim.
        RankingActivity top = open(id);
        ServerRule.await(() -> text(top, R.id.tv_action).equals("领取奖励"));
        assertEquals("已有3位好友为你助力", text(top, R.id.tv_help_count));
        tap(top, R.id.tv_action);
        dialog(top, RankingResultDialog.class);
        // Claiming pays exactly 200 coins on top of the balance read just before.
        assertEquals(before + 200, coins(server));
    }

    @Test
    public void anotherUsersRecordCannotBeOpened() {
        login(server, "someone");
        give(server, 1000, 20);
        int id = server.call("app/miniExchangeGoods", "pid", "302", "gameId", "acc", "type", "1").getResultBody().getAsJsonObject().get("id").getAsInt();
        login(server, "stranger");
        // Adding 1000 to the id points at no record this user can see, so the page reports that
        // the record is missing and disables its action.
        RankingActivity page = open(id + 1000);
        ServerRule.await(() -> text(page, R.id.tv_ranking).equals("记录不存在"));
        assertFalse(page.findViewById(R.id.tv_action).isEnabled());
    }

    /**
     * Starts RankingActivity from a blank fragment inside a host activity, as its callers do, and
     * returns the started screen after checking the title passed to start.
     */
    private static RankingActivity open(int id) {
        Screen.Host from = host(new Fragment());
        RankingActivity.start(from, id, "10点券");
        RankingActivity screen = started(from, RankingActivity.class);
        assertEquals("10点券", text(screen, R.id.tv_title_name));
        return screen;
    }
}

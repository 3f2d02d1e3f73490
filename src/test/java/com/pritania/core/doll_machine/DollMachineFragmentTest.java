/*
 * Drives DollMachineFragment inside a host activity. One test keeps starting the machine,
 * refilling tries through the get-tries button when they reach zero, until something other than an
 * empty catch is shown or 40 starts are used. It then checks that the catch adds 1 activity on the
 * server. The other test uses up all three starting tries and checks that a start is refused. It
 * also checks that the claw scroll is clamped between −200 and 200.
 */
package com.pritania.core.doll_machine;

import static com.pritania.testing.Screen.activity;
import static com.pritania.testing.Screen.confirm;
import static com.pritania.testing.Screen.host;
import static com.pritania.testing.Screen.login;
import static com.pritania.testing.Screen.tap;
import static com.pritania.testing.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pritania.R;
import com.pritania.cache.doll_machine.SpDollMachineTimes;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.testing.Screen;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each start uses a try; a caught coin gives 1 activity, a caught rice ball nothing. */
@RunWith(RobolectricTestRunner.class)
public class DollMachineFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void aCaughtCoinAddsOneActivityAndEveryStartUsesATry() {
        login(server, "doll_user");
        Screen.Host screen = host(DollMachineFragment.newInstance());
        View page = screen.findViewById(R.id.scroll_view);
        assertEquals("3", text(page, R.id.tv_doll_times));

        // Counts the starts so the loop gives up after 40 even if every catch is empty.
        int starts = 0;
        String result;
        do {
            // When no try is left, one is earned through the get-tries button and its tip is
            // confirmed before starting.
            if (SpDollMachineTimes.getTimes() == 0) {
                tap(screen, R.id.tv_get_doll_times);
                assertEquals("恭喜您 获得次数+1", confirm(screen, SimpleTipDialog.class));
            }
            int left = SpDollMachineTimes.getTimes();
            tap(screen, R.id.tv_start);
            starts++;
            // Every start lowers the shown count by one as soon as it is tapped, before its result
            // dialog appears.
            assertEquals(String.valueOf(left - 1), text(page, R.id.tv_doll_times));
            result = confirm(screen, SimpleTipDialog.class);
        } while (result.equals("啊哦~ 抓到了空空的团子哦") && starts < 40); // 2 in 5 catch nothing

        assertEquals("恭喜您 获得1活跃度", result);
        // A coin catch is followed by a second tip, and the server's activity count becomes 1.
        assertEquals("活跃度+1", confirm(screen, SimpleTipDialog.class));
        assertEquals(1, activity(server));
    }

    @Test
    public void withNoTriesLeftNothingStartsAndTheClawStaysInItsRange() {
        // Using up the three starting tries leaves 0, so the tap below must be refused.
        for (int i = 0; i < 3; i++) SpDollMachineTimes.reduceTimes();
        Screen.Host screen = host(DollMachineFragment.newInstance());

        tap(screen, R.id.tv_start);
        assertEquals("啊哦~当前次数不够哦~", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(screen.findViewById(R.id.scroll_view), R.id.tv_doll_times));

        View claw = screen.findViewById(R.id.svga_player);
        for (int i = 0; i < 25; i++) tap(screen, R.id.tv_left);
        // Twenty-five left taps stop at a scroll of 200, so the claw cannot go past its left
        // bound.
        assertEquals(200, claw.getScrollX());
        for (int i = 0; i < 45; i++) tap(screen, R.id.tv_right);
        // From 200, forty-five right taps end at −200, the opposite bound.
        assertEquals(-200, claw.getScrollX());
        // A refused start opens no result dialog.
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("SimpleTipDialog") == null);
    }
}

/*
 * Robolectric tests that run MainActivity against the local backend that ServerRule supplies, one
 * scenario per test. The first checks that each bottom button selects the pager page holding the
 * expected fragment, and that startup stores a login. The second sets the static ad switch off and
 * restores it in a finally block. The third has one user create a ranking record and places its id
 * in a clipboard text. The activity is then opened three ways: as the owner, with no stored user,
 * and as a second user. The order matters, because each step leaves clipboard, login and ranking
 * state for the next.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.fragment.app.FragmentPagerAdapter;

import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.R;
import com.pritania.cache.user.SpUser;
import com.pritania.dialog.RankingHelpDialog;
import com.pritania.dialog.RankingHelpResultDialog;
import com.pritania.fragment.CardCollectFragment;
import com.pritania.fragment.FreeFragment;
import com.pritania.fragment.MineFragment;
import com.pritania.fragment.MineFragment2;
import com.pritania.fragment.VideoFragment;
import com.pritania.fragment.WelfareFragment;
import com.pritania.testing.Screen;
import com.pritania.testing.ServerRule;
import com.pritania.view.MainButton;
import com.pritania.widget.NoScrollViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The old main's buttons and pages, its tourist login, and a shared help code read from the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class OldMainActivityTest {
    /**
     * Gives each test its own backend and login helpers, and server.call takes a path followed by
     * key/value argument pairs.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void buttonsShowTheirPagesAndATouristIsLoggedIn() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Blocks until SpUser.checkLogin() is true, so the page checks below run after the startup
        // login has been stored rather than racing it.
        ServerRule.await(SpUser::checkLogin);
        NoScrollViewPager pager = main.findViewById(R.id.view_pager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        Class<?>[] expected = {WelfareFragment.class, CardCollectFragment.class, FreeFragment.class, MineFragment.class};
        int[] buttons = {R.id.btnPic, R.id.btnVideo, R.id.btnWelfare, R.id.btnMine};
        // Walks from page 3 down to 0, so each assertion follows a tap that moves the pager away
        // from where the previous tap left it, and no check can pass merely on the starting item.
        for (int page = 3; page >= 0; page--) {
            assertTrue(expected[page].isInstance(pages.getItem(page)));
            Screen.tap(main, buttons[page]);
            assertEquals(page, pager.getCurrentItem());
        }
        // Index 1 is btnVideo's page, which holds CardCollectFragment in this layout.
        main.switchPicFragment(); // its comment: checks btnVideo and shows page 1
        assertEquals(1, pager.getCurrentItem());
        // Request code 1 with result code 99 moves the pager to page 2; the null intent shows that
        // the handler needs no result data.
        shadowOf(main).callOnActivityResult(1, 99, null);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void withoutAdsTheAppsPagesAreVideoAndMine2() {
        server.login("no_ad_user");
        // OPEN_AD is static and outlives this test, so it is reset in finally; otherwise later
        // tests in the same JVM would build the ad-free layout.
        AdConfig.OPEN_AD = false;
        try {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            FragmentPagerAdapter pages = (FragmentPagerAdapter) ((NoScrollViewPager) main.findViewById(R.id.view_pager)).getAdapter();
            assertTrue(pages.getItem(2) instanceof VideoFragment);
            assertTrue(pages.getItem(3) instanceof MineFragment2);
            // With ads off, the third button's label follows the page it now opens, VideoFragment
            // at index 2.
            assertEquals("视频", Screen.text(main.findViewById(R.id.btnWelfare), R.id.textView));
            Screen.tap(main, R.id.btnMine);
            assertEquals(3, ((NoScrollViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        } finally {
            AdConfig.OPEN_AD = true;
        }
    }

    @Test
    public void aSharedCodeLeadsToTheHelpDialogsButNotForOneself() {
        server.login("owner");
        // Signs in on 14 successive server days, moving the server clock by 24 × 3600 000 ms,
        // which is one day, after each sign-in, before the ranking exchange is requested.
        for (int day = 0; day < 14; day++) {
            server.call("sign/signIn");
            server.server.shiftTime(24 * 3600_000L);
        }
        server.call("sign/toRanking", "fragmentId", "1", "type", "1", "account", "12345", "order", "o1");
        // Takes the id of the first entry in the owner's exchange list, which is the record that
        // toRanking just created.
        int record = server.call("ranking/getExchangeList").getResultBody().getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt();
        int place = ranking(record);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);

        // The shared text wraps the record id in asterisks between fixed phrases, so record 12
        // becomes 帮我助力*12*复制打开; MainActivity reads it from the clipboard when it starts.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "帮我助力*" + record + "*复制打开"));
        Robolectric.setupActivity(MainActivity.class);
        // Opening one's own code ends in a toast refusing self-help, not in the help dialog.
        ServerRule.await(() -> "不可以自己给自己助力哦".equals(ShadowToast.getTextOfLatestToast()));

        // Only create() runs before the stored user is cleared, so the clipboard is read during
        // start/resume with no user saved, and the help dialog must still appear.
        ActivityController<MainActivity> early = Robolectric.buildActivity(MainActivity.class).create();
        SpUser.saveUserInfo(null); // no user stored yet when the code is read
        clipboard.setPrimaryClip(ClipData.newPlainText("", "帮我助力*" + record + "*复制打开"));
        Screen.dialog(early.start().resume().get(), RankingHelpDialog.class);

        // A different user confirms the help and gets the thank-you dialog.
        server.login("helper");
        clipboard.setPrimaryClip(ClipData.newPlainText("", "帮我助力*" + record + "*复制打开"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Screen.tap(Screen.dialog(main, RankingHelpDialog.class).getView().findViewById(R.id.tv_ranking_help_confirm));
        assertEquals("谢谢您为我助力", Screen.text(Screen.dialog(main, RankingHelpResultDialog.class).getView(), R.id.tv_ranking_help_content));
        // One help lifts the record 10 places, so a record at place 31 moves to 21.
        assertEquals(place - 10, ranking(record));
        // After a successful help the clipboard holds empty text, so the same code is not offered
        // again on the next start.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Fetches the record's current place from the server by its id.
     */
    private int ranking(int record) {
        return server.call("ranking/getRankingInfo", "id", String.valueOf(record)).getResultBody().getAsJsonObject().get("ranking").getAsInt();
    }
}

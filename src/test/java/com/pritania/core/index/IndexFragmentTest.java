/*
 * Tests the IndexFragment of the launcher MainActivity against the backend. The first test waits
 * for the server-fed tabs, coin count and marquee. It then checks that the search and clock-in
 * entries start their screens. The second test stops the server before the fragment loads, so the
 * 404 panel shows with no tabs. It then starts a new server, points HttpConfig.BASE_URL at it and
 * reloads.
 */
package com.pritania.core.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.pritania.activity.SearchActivity;
import com.pritania.cache.user.SpUser;
import com.pritania.core.clock_in.ClockInActivity;
import com.pritania.core.main.MainActivity;
import com.pritania.http.HttpConfig;
import com.pritania.testing.Screen;
import com.pritania.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BackendServer;

/** The 福利 tab of the launcher against the server. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Kept so that Screen.startedName can read which activity the fragment started from it.
     */
    private MainActivity main;

    /**
     * Sets up MainActivity and waits until the fragment tagged f0 is attached, because it is added
     * after setup returns.
     */
    private IndexFragment index() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.await(() -> main.getSupportFragmentManager().findFragmentByTag("f0") != null);
        return (IndexFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
    }

    private static List<String> tabs(IndexFragment index) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < index.mTabLayout.getTabCount(); i++) {
            titles.add(index.mTabLayout.getTabAt(i).getText().toString());
        }
        return titles;
    }

    @Test
    public void categoriesCoinsAndLatestExchangesComeFromTheServerAndTheEntriesOpenTheirScreens() {
        IndexFragment index = index();
        // Waits for the login, the five category tabs and the reattached skeleton view before
        // asserting anything.
        ServerRule.await(() -> SpUser.checkLogin() && index.mTabLayout.getTabCount() == 5 && index.mViewSkeleton2.getParent() != null);

        assertEquals(Arrays.asList("热门", "王者荣耀", "和平精英", "点券", "手机数码"), tabs(index));
        assertNotNull(index.mViewSkeleton.getParent()); // the skeletons have given their place back
        // A fresh login shows 200 coins.
        assertEquals("200", index.mTvCoinNum.getText().toString());
        assertEquals(View.VISIBLE, index.mTvMarquee.getVisibility());
        // The marquee shows at least one exchange line, such as 恭喜用户 … 成功兑换 ….
        assertTrue(((TextView) index.mTvMarquee.getChildAt(0)).getText().toString().matches("恭喜用户.+成功兑换 .+"));

        Screen.tap(index.mFlSearch);
        assertEquals(SearchActivity.class.getName(), Screen.startedName(main));
        Screen.tap(index.mIvClockIn);
        assertEquals(ClockInActivity.class.getName(), Screen.startedName(main));
    }

    @Test
    public void withoutAnAnswerThe404ShowsAndReloadBringsTheCategories() {
        server.login("index_user");
        // With the server stopped, every request fails, so the fragment shows its 404 panel and no
        // tabs.
        server.server.stop();
        IndexFragment index = index();
        ServerRule.await(() -> index.mLl404.getVisibility() == View.VISIBLE);
        assertEquals(0, index.mTabLayout.getTabCount());

        // Port 0 lets the new server take any free port, and BASE_URL is pointed at that port
        // before reload so the retry reaches it.
        server.server = BackendServer.start(0);
        HttpConfig.BASE_URL = "http://127.0.0.1:" + server.server.port() + "/";
        index.mLl404.findViewById(com.pritania.R.id.tv_reload).performClick();
        ServerRule.await(() -> index.mTabLayout.getTabCount() == 5);
        assertEquals(View.GONE, index.mLl404.getVisibility());
    }
}

/*
 * Drives WelfareFragment inside Screen's test host against the ServerRule server and checks its
 * tabs, product pages and error panel. Each test hosts a fresh fragment, then polls with
 * ServerRule.await until the asynchronous answers have changed the views. page() makes the
 * ViewPager build one ProductFragment so that its list can be read. Two static settings are
 * changed by tests: AdConfig.OPEN_AD is set back to true after every test, and HttpConfig.BASE_URL
 * is pointed at a local port with no server on it so that requests fail.
 */
package com.pritania.fragment;

import static com.pritania.testing.Screen.count;
import static com.pritania.testing.Screen.dialog;
import static com.pritania.testing.Screen.host;
import static com.pritania.testing.Screen.idle;
import static com.pritania.testing.Screen.login;
import static com.pritania.testing.Screen.row;
import static com.pritania.testing.Screen.startedName;
import static com.pritania.testing.Screen.tap;
import static com.pritania.testing.Screen.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.android.material.tabs.TabLayout;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.R;
import com.pritania.activity.ProductDetailActivity;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.http.HttpConfig;
import com.pritania.testing.Screen;
import com.pritania.testing.ServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The old welfare tab makes one product page per welfare type; the first page carries the snap-up header. */
@RunWith(RobolectricTestRunner.class)
public class WelfareFragmentTest {
    /**
     * A fresh ServerRule server for each test, so users, coins and shifted clocks do not carry
     * from one test to the next.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void adsOn() {
        // OPEN_AD is static and outlives the test, so the ads-off test would otherwise leave later
        // tests without the money and phone tabs.
        AdConfig.OPEN_AD = true;
    }

    @Test
    public void typesBecomeTabsAndTheFirstTabListsItsProducts() {
        // Screen.login also stores the user's coins locally; the tapped row compares its price
        // against that stored balance.
        login(server, "tab_user");
        Screen.Host screen = host(new WelfareFragment());
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // Tabs come from an asynchronous request, so the count is polled rather than read at once.
        ServerRule.await(() -> tabs.getTabCount() == 5);
        assertEquals("热门", tabs.getTabAt(0).getText());

        RecyclerView hot = page(screen, 0);
        // The header is added alongside the first page's data, so both must be awaited before rows
        // are looked up; row() skips this header when it maps positions.
        ServerRule.await(() -> count(hot) == 4 && ((BaseQuickAdapter<?, ?>) hot.getAdapter()).getHeaderLayoutCount() == 1); // snap-up header
        tap(row(hot, 0)); // 1200 coins, the new user has 200
        assertEquals("金币不足，赶紧看广告赚金币", text(dialog(screen, SimpleTipDialog.class).getView(), R.id.tv_content));

        // Position 4 is the last of the five tabs.
        RecyclerView phones = page(screen, 4);
        ServerRule.await(() -> count(phones) == 2);
        tap(row(phones, 0)); // a product with a picture set opens its detail page
        assertEquals(ProductDetailActivity.class.getName(), startedName(screen));
    }

    @Test
    public void withAdsOffMoneyAndPhoneTypesAreLeftOutAndSearchIsHidden() {
        // Set before hosting, because the fragment reads the flag when it builds its tab list.
        AdConfig.OPEN_AD = false;
        Screen.Host screen = host(new WelfareFragment());
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // With ads off, two of the five types are dropped, which leaves 3 tabs.
        ServerRule.await(() -> tabs.getTabCount() == 3);
        assertEquals("和平精英", tabs.getTabAt(2).getText());
        assertEquals(View.GONE, screen.findViewById(R.id.fl_search).getVisibility());
    }

    @Test
    public void withTheServerAwayThe404PanelShowsAndReloadBringsTheTypes() {
        String url = HttpConfig.BASE_URL;
        // The original value is kept in url so that the reload below can reach the server again.
        HttpConfig.BASE_URL = "http://127.0.0.1:1/";
        Screen.Host screen = host(new WelfareFragment());
        // The failed type request shows the 404 panel in place of the tabs.
        ServerRule.await(() -> screen.findViewById(R.id.ll_404).getVisibility() == View.VISIBLE);

        // Must be restored before the tap, or the reload would fail in the same way.
        HttpConfig.BASE_URL = url;
        tap(screen, R.id.tv_reload);
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        ServerRule.await(() -> tabs.getTabCount() == 5);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_404).getVisibility());
    }

    /**
     * The server clock is shifted so that its hourly snap-up session ends 10 s after the test
     * starts. For example, at 100 s past the hour the shift is (3590 - 100 + 3600) % 3600 = 3490
     * s, which puts the server at 3590 s, 10 s before the hour.
     */
    @Test
    public void withTheServerAwayAMorePageFailsAndTheSnapUpCountdownStopsAtZero() {
        // the server's hourly snap-up session ends in 10 s
        server.server.shiftTime((3590 - System.currentTimeMillis() / 1000 % 3600 + 3600) % 3600 * 1000);
        Screen.Host screen = host(new WelfareFragment());
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        ServerRule.await(() -> tabs.getTabCount() == 5);
        RecyclerView list = page(screen, 0);
        BaseQuickAdapter<?, ?> hot = (BaseQuickAdapter<?, ?>) list.getAdapter();
        ServerRule.await(() -> count(list) == 4 && hot.getHeaderLayoutCount() == 1);

        // Only the requests made from here on fail; the first page and its header have already
        // loaded.
        HttpConfig.BASE_URL = "http://127.0.0.1:1/";
        // Triggers the load-more request directly instead of scrolling the list to the footer.
        hot.getLoadMoreModule().loadMoreToLoading(); // as the footer asks for the next page
        ServerRule.await(() -> hot.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        // Runs the main looper 20 s of fake time ahead, past the 10 s left in the session, so the
        // countdown reaches zero and the follow-up request it makes fails.
        idle(20_000); // the banner request at zero fails
        View header = hot.getHeaderLayout();
        // After that failed request the header stays at zero rather than starting a new session.
        assertEquals("00:00", text(header, R.id.tv_count_down_minute) + ":" + text(header, R.id.tv_count_down_second));
    }

    /**
     * Builds the page at the given position and returns its product list, once the page's view
     * exists.
     */
    private static RecyclerView page(Screen.Host screen, int position) {
        ViewPager pager = screen.findViewById(R.id.vpPic);
        // instantiateItem is called directly, so the page is built even if the pager has not yet
        // laid it out.
        ProductFragment page = (ProductFragment) pager.getAdapter().instantiateItem(pager, position);
        // The fragment pager adapter commits the transaction opened by instantiateItem only in
        // finishUpdate; without this call the page would never get a view.
        pager.getAdapter().finishUpdate(pager);
        ServerRule.await(() -> page.getView() != null);
        return page.getView().findViewById(R.id.rv_welfare);
    }
}

/*
 * Tests WelfareFragment on its own for one category page against ServerRule: the product list and
 * its paging end, the header that depends on page position and ConfigManager.app, the 404 view and
 * reload after a server outage, the collect heart, and the snap-up countdown. show() adds a new
 * fragment to a bare FragmentActivity, and adapter() reads the WelfareAdapter from its
 * RecyclerView. Tests that need them register this object with EventBus, so onGuide records the
 * GuideEvent the first page posts.
 */
package com.pritania.core.welfare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.lanrotro.advertisement.config.APP;
import com.pritania.R;
import com.pritania.core.zero_bidding.ZeroBiddingActivity;
import com.pritania.cache.guide.SpGuide;
import com.pritania.config.ConfigManager;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GuideEvent;
import com.pritania.http.HttpConfig;
import com.pritania.testing.Screen;
import com.pritania.testing.ServerRule;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/** One welfare category page against the server: products, header, paging end, 404 and reload, collect heart. */
@RunWith(RobolectricTestRunner.class)
public class WelfareFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Gets each GuideEvent posted while this object is registered; the first page's first product
     * price arrives here.
     */
    private final List<GuideEvent> guides = new ArrayList<>();

    @Subscribe
    public void onGuide(GuideEvent event) {
        guides.add(event);
    }

    private WelfareFragment show(int typeId, int position) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WelfareFragment fragment = WelfareFragment.newInstance(typeId, position);
        // commitNow attaches the fragment at once, so requireView() works as soon as show()
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static WelfareAdapter adapter(WelfareFragment fragment) {
        return (WelfareAdapter) ((RecyclerView) fragment.requireView().findViewById(R.id.rv_welfare)).getAdapter();
    }

    @Test
    public void theFirstTabListsItsProductsUnderTheZeroBiddingHeaderAndEndsAShortPage() {
        // Must be registered before show(), because the GuideEvent is posted while the first load
        // runs.
        EventBusHelper.register(this);
        WelfareFragment fragment = show(1, 0); // 热门: 4 products
        WelfareAdapter adapter = adapter(fragment);
        ServerRule.await(() -> adapter.getData().size() == 4);
        EventBusHelper.unregister(this);

        assertEquals("王者荣耀·星元皮肤", adapter.getData().get(0).getName());
        // Four products are fewer than a full page, so load-more reports End rather than waiting
        // for another page.
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
        assertEquals(1200, guides.get(0).getItemOneCoin());
        adapter.getHeaderLayout().getChildAt(0).performClick(); // this app is a skin app: the 零元 header
        Intent next = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(ZeroBiddingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedLoadShows404AndReloadFillsTheList() {
        SpGuide.setGuide(true);
        // Stops the backend before the fragment loads, so its first request fails and the 404 view
        // appears.
        server.server.stop();
        WelfareFragment fragment = show(2, 1); // 王者荣耀: 3 products
        View ll404 = fragment.requireView().findViewById(R.id.ll_404);
        ServerRule.await(() -> ll404.getVisibility() == View.VISIBLE);

        // Port 0 lets the new server take any free port, so BASE_URL is rebuilt from the port it
        // actually received.
        server.server = BackendServer.start(0);
        HttpConfig.BASE_URL = "http://127.0.0.1:" + server.server.port() + "/";
        fragment.requireView().findViewById(R.id.tv_reload).performClick();
        WelfareAdapter adapter = adapter(fragment);
        ServerRule.await(() -> adapter.getData().size() == 3);
        assertEquals(View.GONE, ll404.getVisibility());
        // The page at position 1 has no header.
        assertEquals(false, adapter.hasHeaderLayout());
    }

    @Test
    public void theHeartCollectsTheProductOnTheServer() {
        server.login("collector");
        SpGuide.setGuide(true);
        WelfareFragment fragment = show(2, 1); // 王者荣耀, no header on later tabs
        WelfareAdapter adapter = adapter(fragment);
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_welfare);
        // The view holder for row 0 exists only after layout, so the test waits for it as well as
        // for the data.
        ServerRule.await(() -> adapter.getData().size() == 3 && list.findViewHolderForAdapterPosition(0) != null);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_collect).performClick();
        ServerRule.await(() -> adapter.getData().get(0).isCollect());
        // 101 is the pid the server returns for the first product on this page.
        assertEquals(101, server.call("collect/getCollectList").getResultBody().getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("pid").getAsInt());
    }

    @Test
    public void theSnapUpCountdownStopsWhenThePageGoesAndAtZeroWhenTheRefetchFails() {
        // The app setting stays APP.Cat for both fragments in this test.
        ConfigManager.app = APP.Cat; // goods edition: the first tab's header counts down to the next session
        WelfareFragment gone = show(1, 0);
        ServerRule.await(() -> adapter(gone).hasHeaderLayout());
        Screen.idle(1000);
        TextView goneSecond = adapter(gone).getHeaderLayout().findViewById(R.id.tv_count_down_second);
        String shown = goneSecond.getText().toString();
        // After the fragment is removed, its countdown must stop, so the text captured from its
        // header view stays the same after 3 s more.
        gone.getParentFragmentManager().beginTransaction().remove(gone).commitNow();
        Screen.idle(3000);
        assertEquals(shown, goneSecond.getText().toString());

        // the server's hourly snap-up session ends in 10 s
        server.server.shiftTime((3590 - System.currentTimeMillis() / 1000 % 3600 + 3600) % 3600 * 1000);
        // Shifts the server clock so its time modulo 3600 s is 3590 s; for example, at 1000 s past
        // the hour the shift is (3590 − 1000 + 3600) % 3600 = 2590 s, and the +3600 keeps the
        // result non-negative after 3590 s.
        WelfareFragment fragment = show(1, 0);
        ServerRule.await(() -> adapter(fragment).hasHeaderLayout());
        View header = adapter(fragment).getHeaderLayout();
        // The refetch at session end is sent to a port where nothing answers, so the countdown
        // must stay at zero.
        HttpConfig.BASE_URL = "http://127.0.0.1:1/";
        Screen.idle(20_000);
        assertEquals("00:00", Screen.text(header, R.id.tv_count_down_minute) + ":" + Screen.text(header, R.id.tv_count_down_second));
    }
}

/*
 * Tests MyBagActivity's compose flow and its compounded list against the ServerRule backend.
 * Fourteen sign-ins, with server time moved on a day after each one, give the user fragments. The
 * bag's grid then drives the compose checks, and confirming the ComposeDialog starts
 * FragmentExchangeInfoActivity for a result. A direct sign/toRanking call supplies the one item
 * shown on the second ViewPager2 page. A Heard subscriber registered with EventBusHelper counts
 * SixDaysEvent posts while the bag loads.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritania.R;
import com.pritania.dialog.ComposeDialog;
import com.pritania.entity.MoneyFragmentBean;
import com.pritania.entity.MyCompoundedBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.SixDaysEvent;
import com.pritania.testing.Screen;
import com.pritania.testing.ServerRule;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The bag's fragment page composes what is complete; its second page lists what was compounded. */
@RunWith(RobolectricTestRunner.class)
public class MyBagActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    public static class Heard {
        int sixDays;

        @Subscribe
        public void on(SixDaysEvent event) {
            sixDays++;
        }
    }

    @Test
    public void completeFragmentsComposeAndTheCompoundedPageListsThem() {
        server.login("bag_user");
        for (int day = 0; day < 14; day++) { // fragment 1: 12 of 10; fragments 2 and 3: fewer than needed
            server.call("sign/signIn");
            // Server time moves on 24 hours after each sign-in, so each call falls on a new day.
            server.server.shiftTime(24 * 3600_000L);
        }
        Heard heard = new Heard();
        EventBusHelper.register(heard);
        MyBagActivity bag = Robolectric.setupActivity(MyBagActivity.class);
        RecyclerView grid = bag.findViewById(R.id.rv_bag_fragment);
        ServerRule.await(() -> ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() == 3);
        // Exactly one SixDaysEvent has arrived by the time the grid has loaded its 3 fragments.
        assertEquals(1, heard.sixDays);

        // With nothing chosen, compose only asks for a fragment type. Choosing fragment 2, which
        // has too few pieces, gives the not-enough toast.
        Screen.tap(bag, R.id.tv_bag_fragment_compound_fragment);
        assertEquals("请选择合成的碎片类型", ShadowToast.getTextOfLatestToast());
        choose(grid, 2);
        Screen.tap(bag, R.id.tv_bag_fragment_compound_fragment);
        assertEquals("碎片数量不足", ShadowToast.getTextOfLatestToast());

        // Fragment 1 has enough pieces to compose. Confirming the dialog starts the exchange
        // screen for a result, with fragmentId "1" and the fragment's name.
        choose(grid, 1);
        Screen.tap(bag, R.id.tv_bag_fragment_compound_fragment);
        Screen.tap(Screen.dialog(bag, ComposeDialog.class).getView().findViewById(R.id.tv_compose_confirm));
        Intent exchange = shadowOf(bag).getNextStartedActivityForResult().intent;
        assertEquals(FragmentExchangeInfoActivity.class.getName(), exchange.getComponent().getClassName());
        assertEquals("1", exchange.getStringExtra("fragmentId"));
        assertEquals("60点券碎片", exchange.getStringExtra("name"));

        // The exchange is made directly on the server, so the compounded page has exactly one item
        // to list.
        server.call("sign/toRanking", "fragmentId", "1", "type", "1", "account", "12345", "order", "o1");
        ((ViewPager2) bag.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // idle lets the page switch settle before the compounded list is awaited.
        Screen.idle(100);
        RecyclerView compounded = bag.findViewById(R.id.rv_my_compound);
        ServerRule.await(() -> Screen.count(compounded) == 1);
        List<MyCompoundedBean.ListDTO> list = ((BaseQuickAdapter<MyCompoundedBean.ListDTO, ?>) compounded.getAdapter()).getData();
        assertEquals("60点券", list.get(0).getName());
        Screen.row(compounded, 0).performClick();
        Intent ranking = shadowOf(bag).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), ranking.getComponent().getClassName());
        // The ranking screen receives the compounded item's id as an int extra named id.
        assertEquals(list.get(0).getId(), ranking.getIntExtra("id", 0));
        EventBusHelper.unregister(heard);
    }

    /**
     * Taps the grid row whose item has the given fragmentId and fails the test if no row has it.
     * Rows are looked up by fragmentId, so the tap works whatever order the grid loads in.
     */
    private static void choose(RecyclerView grid, int fragmentId) {
        List<MoneyFragmentBean.ListDTO> data = ((BaseQuickAdapter<MoneyFragmentBean.ListDTO, ?>) grid.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getFragmentId() == fragmentId) {
                Screen.tap(Screen.row(grid, i));
                return;
            }
        }
        assertTrue("no fragment " + fragmentId, false);
    }
}

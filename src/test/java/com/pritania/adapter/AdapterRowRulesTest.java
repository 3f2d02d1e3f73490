/*
 * Unit tests of single RecyclerView rows: each test builds items from JSON with Gson and binds
 * them one by one to a real adapter. The bind helper attaches the adapter to a RecyclerView once
 * and swaps data only when a different list is given. It then creates a holder of the item's view
 * type and binds it. The rows checked are button labels against the saved score, status labels of
 * exchange records, the ended label of draws, and bargain rows, including a countdown that must
 * stop when the row is reused.
 */
package com.pritania.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.pritania.R;
import com.pritania.cache.score.SpScore;
import com.pritania.entity.ExchangeHistoryBean;
import com.pritania.entity.KnifeListBean;
import com.pritania.entity.MyExchangeBean;
import com.pritania.entity.MyLuckDrawBean;
import com.pritania.entity.Product;
import com.pritania.testing.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What a row shows follows its item and the user's coins. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRowRulesTest {
    /**
     * A single Gson instance is shared by the JSON helpers below.
     */
    private static final Gson GSON = new Gson();

    @Test
    public void welfareButtonsOfferExchangeOnlyWhenTheCoinsReach() {
        // With 100 coins saved, an amount of 100 exactly reaches the exchange label and 101 falls
        // one short; toType 5 turns the row into a follow row.
        SpScore.saveScore(100);
        WelfareAdapter old = new WelfareAdapter();
        // The core adapter uses a different exchange label, 立即兑换, but the same shortage label.
        com.pritania.core.welfare.WelfareAdapter core = new com.pritania.core.welfare.WelfareAdapter(false);
        List<Product> products = Arrays.asList(product(1, 100), product(1, 101), product(5, 10));

        assertEquals("马上兑换", text(bind(old, products, 0), R.id.tv_watch_video));
        assertEquals("获取金币", text(bind(old, products, 1), R.id.tv_watch_video));
        assertEquals("立即兑换", text(bind(core, products, 0), R.id.tv_watch_video));
        assertEquals("获取金币", text(bind(core, products, 1), R.id.tv_watch_video));

        BaseViewHolder follow = bind(old, products, 2);
        assertEquals("马上关注", text(follow, R.id.tv_watch_video));
        assertEquals(View.GONE, follow.getView(R.id.tvPrice).getVisibility());
        // Rebinding the follow row's holder to a priced item shows tvPrice again, so binding must
        // reset visibility rather than keep the follow row's GONE.
        old.bindViewHolder(follow, 0);
        assertEquals(View.VISIBLE, follow.getView(R.id.tvPrice).getVisibility());
    }

    @Test
    public void exchangeRecordsLabelTheirStatus() {
        // Status 1 shows the queue place, status 2 hides it for the claim, and status 3 shows the
        // finished label.
        ExchangeListAdapter records = new ExchangeListAdapter();
        List<MyExchangeBean.ListDTO> list = items(MyExchangeBean.ListDTO.class,
                "{status:1,ranking:5}", "{status:2,ranking:1}", "{status:3}");
        BaseViewHolder queued = bind(records, list, 0);
        assertEquals("排队中", text(queued, R.id.tv_status));
        assertEquals("当前排名：5", text(queued, R.id.tv_ranking));
        BaseViewHolder toClaim = bind(records, list, 1);
        assertEquals("领取奖励", text(toClaim, R.id.tv_status));
        assertEquals(View.GONE, toClaim.getView(R.id.tv_ranking).getVisibility());
        assertEquals("已完成", text(bind(records, list, 2), R.id.tv_status));

        ExchangeHistoryListAdapter history = new ExchangeHistoryListAdapter();
        List<ExchangeHistoryBean.ListDTO> old = items(ExchangeHistoryBean.ListDTO.class, "{status:1}", "{status:2}");
        assertEquals("领取补偿", text(bind(history, old, 0), R.id.tv_status));
        assertEquals("已发放", text(bind(history, old, 1), R.id.tv_status));
    }

    @Test
    public void theEndedLabelFollowsTheFirstEndedDrawOfNewData() {
        // The ended label sits only on the first ended draw; after new data puts id 3 first, id 1
        // loses it, so the first ended draw is worked out again for each new data set.
        MyLuckDrawAdapter adapter = new MyLuckDrawAdapter(new ArrayList<>());
        List<MyLuckDrawBean.MyLuckDrawInfoBean> first = items(MyLuckDrawBean.MyLuckDrawInfoBean.class,
                "{itemType:1,id:1}", "{itemType:1,id:2}");
        assertEquals(View.VISIBLE, bind(adapter, first, 0).getView(R.id.tv_status).getVisibility());

        List<MyLuckDrawBean.MyLuckDrawInfoBean> refreshed = items(MyLuckDrawBean.MyLuckDrawInfoBean.class,
                "{itemType:1,id:3}", "{itemType:1,id:1}");
        assertEquals(View.VISIBLE, bind(adapter, refreshed, 0).getView(R.id.tv_status).getVisibility());
        assertEquals(View.GONE, bind(adapter, refreshed, 1).getView(R.id.tv_status).getVisibility());
    }

    @Test
    public void bargainRowsOfferToGoOnOnlyOnceJoined() {
        // KnifeListAdapter needs an Activity, so one is built and set up.
        KnifeListAdapter adapter = new KnifeListAdapter(Robolectric.buildActivity(Activity.class).setup().get());
        List<KnifeListBean.ActivitiesBean> list = items(KnifeListBean.ActivitiesBean.class,
                "{id:1,hasJoin:true,jd:30.5,jdStr:'已砍30.5%',createTime:" + System.currentTimeMillis() + "}",
                "{id:2,hasJoin:false,countStr:'3人已砍成功'}");
        KnifeListAdapter.ViewHolder row = bind(adapter, list, 0);
        assertEquals("继续砍价", row.mBtnKnife.getText().toString());
        // A jd value of 30.5 becomes progress 3050, that is, the percentage multiplied by 100.
        assertEquals(3050, row.mProgress.getProgress());
        assertEquals("已砍30.5%", row.mTvPercent.getText().toString());

        // The same holder is rebound to the item that was not joined, which must cancel the joined
        // item's timer.
        adapter.bindViewHolder(row, 1);
        assertEquals("点击砍价", row.mBtnKnife.getText().toString());
        assertEquals(View.GONE, row.mProgress.getVisibility());
        assertEquals("3人已砍成功", row.mTvPercent.getText().toString());
        Screen.pause(300); // a tick already under way when the timer was cancelled lands first
        row.mTvTime.setText("");
        Screen.pause(1100); // the joined item's once-a-second countdown no longer writes into the row
        assertEquals("", row.mTvTime.getText().toString());
    }

    /**
     * Builds a Product that holds only pid, toType and amount, which is all the welfare rows read.
     */
    private static Product product(int toType, int amount) {
        return GSON.fromJson("{pid:7,toType:" + toType + ",amount:" + amount + "}", Product.class);
    }

    /**
     * Parses each JSON string into its own instance of type, keeping the order of the strings.
     */
    private static <T> List<T> items(Class<T> type, String... json) {
        List<T> list = new ArrayList<>();
        for (String item : json) list.add(GSON.fromJson(item, type));
        return list;
    }

    /**
     * Creates a holder of the item's view type and binds it to the position; every call returns a
     * fresh holder.
     */
    private static <T, VH extends BaseViewHolder> VH bind(BaseQuickAdapter<T, VH> adapter, List<T> data, int position) {
        // The adapter needs a RecyclerView as parent when it creates holders, so one with a layout
        // manager is attached the first time only.
        if (adapter.getRecyclerViewOrNull() == null) {
            RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
            recyclerView.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
            recyclerView.setAdapter(adapter);
        }
        // The data is compared by identity, so repeated binds over the same list do not reset it,
        // while a new list replaces it, as the refresh in the draw test needs.
        if (adapter.getData() != data) adapter.setNewData(data);
        VH holder = adapter.createViewHolder(adapter.getRecyclerView(), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Reads the text shown by a TextView in the holder.
     */
    private static String text(BaseViewHolder holder, int id) {
        return ((TextView) holder.getView(id)).getText().toString();
    }
}

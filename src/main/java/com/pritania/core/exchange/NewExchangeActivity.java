/*
 * Shows two record lists in one RecyclerView, swapping its adapter when the tab changes. Exchanges
 * reload through ExchangeModel on every onResume, while bids load once from initLayout through
 * ExchangeBiddingViewModel and reach their adapter by observation. A tapped exchange either opens
 * its ranking or, at status 2, claims the reward and then reloads the exchange list.
 */
package com.pritania.core.exchange;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.activity.RankingActivity;
import com.pritania.adapter.ExchangeListAdapter;
import com.pritania.entity.MyExchangeBean;
import com.pritania.entity.RankingResultBean;
import com.pritania.model.ExchangeModel;
import com.pritania.model.RankingModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.RankingResultCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.ToastUtil;

/**
 * The user's records in two tabs: exchanges (queued ones open their ranking, a reward waiting is claimed) and bids.
 */
public class NewExchangeActivity extends BaseActivity {
    private RecyclerView rvExchange;
    private final ExchangeListAdapter exchangeAdapter = new ExchangeListAdapter();
    /**
     * Bids reuse the exchange row layout; the ranking text view shows the bid price in coins and
     * the bid time.
     */
    private final BaseQuickAdapter<BiddingRecord, BaseViewHolder> biddingAdapter = new BaseQuickAdapter<BiddingRecord, BaseViewHolder>(R.layout.item_exchange_record) {
        @Override
        protected void convert(BaseViewHolder holder, BiddingRecord item) {
            holder.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_status, item.getStatusStr())
                    .setText(R.id.tv_ranking, "出价" + item.getPrice() + "金币 " + item.getTime());
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_new_exchange;
    }

    @Override
    protected void initLayout() {
        initToolBar("兑换记录", "", null);
        rvExchange = findViewById(R.id.rv_exchange);
        rvExchange.setLayoutManager(new LinearLayoutManager(this));
        // Each adapter inflates its own empty view because an Android view can have only one
        // parent.
        exchangeAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_no_data, rvExchange, false));
        biddingAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_no_data, rvExchange, false));
        // Only exchange rows react to taps; bid rows have no click listener.
        exchangeAdapter.setOnItemClickListener((adapter, view, position) -> onRecordClick(exchangeAdapter.getData().get(position)));

        ExchangeBiddingViewModel viewModel = new ViewModelProvider(this).get(ExchangeBiddingViewModel.class);
        // A null list shows the network toast and keeps the bids already shown.
        viewModel.getBiddingListResult().observe(this, list -> {
            if (list == null) {
                ToastUtil.show("阿哦，网络丢失了~");
            } else {
                biddingAdapter.setNewData(list);
            }
        });
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("兑换记录"));
        tabLayout.addTab(tabLayout.newTab().setText("竞拍记录"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the exchange tab and any other position the bid tab, matching the
                // order the tabs were added.
                rvExchange.setAdapter(tab.getPosition() == 0 ? exchangeAdapter : biddingAdapter);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab is selected before the listener is attached, so the starting adapter is
        // set here directly.
        rvExchange.setAdapter(exchangeAdapter);
        viewModel.getBiddingList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the exchanges on every return to the screen, such as after
        // leaving the ranking page.
        getExchangeList();
    }

    private void getExchangeList() {
        ExchangeModel.getInstance().getExchangeList(this, false, new CommonCallBack<MyExchangeBean>() {
            @Override
            public void onCallBack(MyExchangeBean bean) {
                exchangeAdapter.setNewData(bean.getList());
            }

            @Override
            public void onError() {
                ToastUtil.show("阿哦，网络丢失了~");
            }
        });
    }

    private void onRecordClick(MyExchangeBean.ListDTO record) {
        // Any status other than 2 opens the ranking with the record's id and name; status 2 sends
        // id and type as strings to receiveReward.
        if (record.getStatus() != 2) {
            RankingActivity.start(this, record.getId(), record.getName());
            return;
        }
        RankingModel.getInstance().receiveReward(this, String.valueOf(record.getId()), String.valueOf(record.getType()), new RankingResultCallBack() {
            @Override
            public void onCallBack(RankingResultBean bean) {
                // The dialog shows the record's ranking and the coins from the reply, and its
                // close callback reloads the list.
                DialogUtil.showRankingResultDialog(NewExchangeActivity.this, String.valueOf(record.getRanking()), bean.getGetIntegral(), () -> getExchangeList());
            }

            @Override
            public void onError() {
                // A failed claim reloads the list without a toast.
                getExchangeList();
            }
        });
    }
}

/*
 * Lists the user's exchange history with pull-to-refresh and lets them claim pending compensation.
 * onResume and refresh both call getExchangeList, which fetches through RankingModel and replaces
 * the adapter data. A claimed reward saves the new score and reloads the list with a loading
 * dialog. When the list is empty, a button sends the user to clock-in, card collection or the
 * lucky wheel depending on saved progress.
 */
package com.pritania.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.adapter.ExchangeHistoryListAdapter;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.user.UserInfo;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.ExchangeHistoryBean;
import com.pritania.entity.RankingResultBean;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.RankingModel;
import com.pritania.plugs.ExchangeHistoryListCallBack;
import com.pritania.plugs.RankingResultCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.ToastUtil;
import com.pritania.widget.recycleview.decoration.SpaceItemDecoration;

/**
 * Description: 兑换历史
 */
public class ExchangeHistoryActivity extends BaseActivity {

    Toolbar mToolbar;
    TextView mTvTitleName;
    TextView mTvTitleRight;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView rvRanking;

    private LoadingDialog mLoadingDialog;

    private ExchangeHistoryListAdapter exchangeHistoryListAdapter;


    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_history;
    }

    @Override
    protected void initLayout() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitleName.setText("历史记录");

        mLoadingDialog = new LoadingDialog(this);

        exchangeHistoryListAdapter = new ExchangeHistoryListAdapter();

        // Pull-to-refresh reloads without the loading dialog; the refresh header's own state is
        // ended in finishRefresh.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getExchangeList(false);
        });

        rvRanking.setLayoutManager(new LinearLayoutManager(this));
        rvRanking.setAdapter(exchangeHistoryListAdapter);
        rvRanking.addItemDecoration(new SpaceItemDecoration(0,0,0,10));
        // Inflated against rvRanking with attachToRoot false so its layout params suit the list,
        // then registered as the adapter's empty view.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_exchange_record, rvRanking, false);

        exchangeHistoryListAdapter.setEmptyView(view);
        view.findViewById(R.id.tv_get_welfare).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                //是否签到
                if (SpClockIn.isClockInToday() || !AdConfig.OPEN_AD) {
                    //判断卡包碎片数量或进入翻倍奖励界面
                    if (UserInfo.getCard() != null && UserInfo.getCard().getCount() > 24) {
                        toLinkPageNormal(LuckyWheelActivity.class);
                    } else {
                        toLinkPageNormal(CardCollectActivity.class);
                    }
                } else {
                    toLinkPageNormal(ClockInActivity.class);
                }
                finish();
            }
        });

        exchangeHistoryListAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Status 1 marks an unclaimed reward, claimed through receiveOlderReward with the item
            // id. Any other status only shows a notice that the compensation was already given.
            ExchangeHistoryBean.ListDTO listDTO = exchangeHistoryListAdapter.getData().get(position);
            if (listDTO == null) return;
            if (listDTO.getStatus() == 1) {
                RankingModel.getInstance().receiveOlderReward(this, String.valueOf(exchangeHistoryListAdapter.getData().get(position).getId()), new RankingResultCallBack() {
                    @Override
                    public void onCallBack(RankingResultBean bean) {
                        // When the reward dialog's callback fires, the total returned in the
                        // result is saved as the local score and the app-wide score is refreshed.
                        // The list then reloads with the loading dialog so the item's new status
                        // shows.
                        DialogUtil.showRankingHistoryDialog(ExchangeHistoryActivity.this, bean.getGetIntegral(), () -> {
                            SpScore.saveScore(bean.getIntegral());
                            BaseApplication.updateScore();
                            getExchangeList(true);
                        });
                    }

                    @Override
                    public void onError() {
                    }
                });
            } else {
                DialogUtil.showRankingRemindDialog(this, "", "", "本次补偿已发放", "我知道了", "", null);
            }
        });
    }

    /**
     * bShowLoad only controls whether the loading dialog is shown. Both callbacks cancel the
     * dialog and end any running refresh, so neither a pull nor a blocking load stays stuck.
     */
    final void getExchangeList(boolean bShowLoad) {
        if (bShowLoad) {
            mLoadingDialog.show();
        }

        RankingModel.getInstance().getExchangeHistoryList(new ExchangeHistoryListCallBack() {
            @Override
            public void OnExchangeHistoryInfo(ExchangeHistoryBean bean) {
                mLoadingDialog.cancel();
                exchangeHistoryListAdapter.setNewData(bean.getList());
                finishRefresh();
            }

            @Override
            public void onError() {
                mLoadingDialog.cancel();
                ToastUtil.show("阿哦，网络丢失了~");
                finishRefresh();
            }
        });
    }

    private void finishRefresh() {
        // The call is skipped when no refresh is running, which is the case for loads started from
        // onResume or after a claim.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including the first display, so the list reflects changes made
        // on other screens.
        getExchangeList(false);
        super.onResume();
    }
}

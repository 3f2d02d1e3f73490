/*
 * Shows the user's list of exchange entries, lets them pull to refresh it, and reacts to taps on
 * entries or on the empty placeholder. Each time the screen resumes it reloads the list with a
 * loading dialog and asks whether older records exist, which shows or hides a red dot beside the
 * history link. Tapping an entry with status 2 claims its reward through RankingModel, shows the
 * result dialog and reloads the list once that dialog closes; any other status opens the ranking
 * screen. A failed list request closes the dialog, shows a toast and stops any pull-to-refresh in
 * progress.
 */
package com.pritania.activity;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.ExchangeListAdapter;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.user.UserInfo;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.MyExchangeBean;
import com.pritania.entity.OldRecordBean;
import com.pritania.entity.RankingResultBean;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.RankingModel;
import com.pritania.plugs.ExchangeListCallBack;
import com.pritania.plugs.OldRankingRecordCallBack;
import com.pritania.plugs.RankingResultCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.ToastUtil;
import com.pritania.widget.recycleview.decoration.SpaceItemDecoration;

public class ExchangeRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.tv_title_right_red_point)
    TextView mTvTitleRightRedPoint;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_ranking)
    RecyclerView rvRanking;

    private ExchangeListAdapter mAdapter;
    /**
     * Created once in initLayout and shared by both network calls; the callbacks cancel it whether
     * or not it was shown.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_record;
    }

    @Override
    protected void initLayout() {
        mToolbar.setNavigationOnClickListener(view -> finish());
        mTvTitleName.setText("兑换列表");

        mLoadingDialog = new LoadingDialog(this);

        mTvTitleRight.setText("历史记录");
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setOnClickListener(view -> startActivity(new Intent(ExchangeRecordActivity.this, ExchangeHistoryActivity.class)));

        mAdapter = new ExchangeListAdapter();
        // Pull-to-refresh passes false so no loading dialog covers the refresh header;
        // finishRefresh stops the header when the request ends.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getExchangeList(false));
        // This is a static setter, so the header default reaches every refresh layout that uses
        // the default creator, not only this screen.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置
            layout.setPrimaryColorsId(R.color.transparent, R.color.black);
            //指定为经典Header
            return new ClassicsHeader(context).setEnableLastTime(false);
        });
        rvRanking.setLayoutManager(new LinearLayoutManager(this));
        rvRanking.setAdapter(mAdapter);
        rvRanking.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 10));

        // Inflated with the list as parent but not attached; the adapter shows it whenever the
        // data list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_exchange_record, rvRanking, false);
        mAdapter.setEmptyView(emptyView);
        emptyView.findViewById(R.id.tv_get_welfare).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // Picks where to send the user: with ads enabled and no clock-in today, the
                // clock-in screen; otherwise a missing card or a count of 24 or less goes to card
                // collection (24 goes there, 25 goes to the lucky wheel), and anything else goes
                // to the lucky wheel. This screen closes after any choice.
                if (!SpClockIn.isClockInToday() && AdConfig.OPEN_AD) {
                    toLinkPageNormal(ClockInActivity.class);
                } else if(UserInfo.getCard() == null || UserInfo.getCard().getCount() <= 24){
                    toLinkPageNormal(CardCollectActivity.class);
                }else {
                    toLinkPageNormal(LuckyWheelActivity.class);
                }
                finish();
            }
        });

        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // A null entry is ignored, so a tap on it does nothing.
            MyExchangeBean.ListDTO listDTO = mAdapter.getData().get(position);
            if (listDTO == null) {
                return;
            }
            // Status 2 claims the reward in place; status 1 and every other status open the
            // ranking screen for the entry's id and name.
            if (listDTO.getStatus() == 1) {
                RankingActivity.start(this, listDTO.getId(), listDTO.getName());
            } else if (listDTO.getStatus() == 2) {
                // The id is read again from the adapter at the same position, so it belongs to the
                // same entry as listDTO.
                RankingModel.getInstance().receiveReward(this, String.valueOf(mAdapter.getData().get(position).getId()), String.valueOf(listDTO.getType()), new RankingResultCallBack() {
                    @Override
                    public void onCallBack(RankingResultBean resultBean) {
                        // The entry's ranking and the points granted go into the result dialog;
                        // when it closes the list reloads with the loading dialog so the entry's
                        // new status shows.
                        DialogUtil.showRankingResultDialog(ExchangeRecordActivity.this, String.valueOf(listDTO.getRanking()), resultBean.getGetIntegral(), () -> {
                            getExchangeList(true);
                        });
                    }

                    // A failed claim leaves the list and the screen unchanged.
                    @Override
                    public void onError() {

                    }
                });
            } else {
                RankingActivity.start(this, listDTO.getId(), listDTO.getName());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return from another screen, such as history or ranking,
        // so changes made there appear; the red dot is rechecked each time as well.
        getExchangeList(true);
        getHasOldRecord();
    }

    private void finishRefresh() {
        // The null check covers a callback arriving after the views were unbound; finishing only
        // while refreshing leaves an idle header alone.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * @description 获取兑换记录
     */
    final void getExchangeList(boolean isClick) {
        // true means a lifecycle or post-claim reload, shown with the blocking dialog; false means
        // pull-to-refresh.
        if (isClick) {
            mLoadingDialog.show();
        }
        RankingModel.getInstance().getExchangeList(this, new ExchangeListCallBack() {
            @Override
            public void OnExchangeInfo(MyExchangeBean bean) {
                mLoadingDialog.cancel();
                // setNewData replaces the whole list instead of appending, so repeated reloads
                // never duplicate entries.
                mAdapter.setNewData(bean.getList());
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

    /**
     * @description 是否有历史奖品
     */
    private void getHasOldRecord() {
        RankingModel.getInstance().getHasOldRecord(this, new OldRankingRecordCallBack() {
            @Override
            public void onOldRankingRecord(OldRecordBean oldRecordBean) {
                // The red dot beside the history link shows only when the server reports older
                // records.
                if (oldRecordBean.getHasOldRecord()) {
                    mTvTitleRightRedPoint.setVisibility(View.VISIBLE);
                } else {
                    mTvTitleRightRedPoint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {
                // Also cancels the shared loading dialog, which the list request started in
                // onResume may still be showing.
                mLoadingDialog.cancel();
                ToastUtil.show("阿哦，网络丢失了~");
            }
        });
    }
}

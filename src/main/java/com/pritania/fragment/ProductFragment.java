/*
 * Shows one paged list of items for a type id, loaded twenty per page from the server into a
 * WelfareAdapter. It supports pull-to-refresh, load-more, and a reload click on the error panel
 * mLl404. All three paths share the page counter and the isLoadMore flag: each path sets them and
 * then calls queryWelfareList, whose callbacks read them to choose between replacing and appending
 * rows. For the fragment at position 0 with AdConfig.OPEN_AD set, getSnapUp also adds a header
 * whose countdown is driven by mHandler and refetched when the count passes zero. onDestroy stops
 * that handler and the event subscription.
 */
package com.pritania.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.MiaoshaActivity;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.config.ConfigManager;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.WelfareProductBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.WelfareStatusEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpConfig;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.listener.WelfareListener;
import com.pritania.model.bean.SnapUpBean;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DeviceUtils;
import com.pritania.util.FastClickUtil;
import com.pritania.util.HttpUtil;
import com.pritania.util.StringUtil;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductFragment extends BaseFragment {
    /**
     * newInstance writes these argument keys and initLayout reads them back, so both sides must
     * use the same keys.
     */
    private static final String ARG_TYPE_ID = "TypeId";

    private static final String ARG_POSITION = "position";
    private String mTypeId;
    /**
     * The 1-based page number sent to the server. Load-more raises it before the request, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    SmartRefreshLayout mRefreshLayout;
    private WelfareAdapter mWelfareAdapter;
    RecyclerView mRvWelfare;
    private LoadingDialog mLoadingDialog;
    LinearLayout mLl404;
    /**
     * True while the pending request is a load-more, so its response is appended instead of
     * replacing the list.
     */
    private boolean isLoadMore = false;
    private int position;
    /**
     * getSnapUp inflates this countdown header at most once. The view fields below stay null until
     * that happens.
     */
    private View headView;
    private ImageView ivMiaoSha;
    private TextView tvCountDownHour;
    private TextView tvCountDownMinute;
    private TextView tvCountDownSecond;
    private TextView tvTime;
    private TextView mTvMarquee;

    /**
     * The arguments travel in a Bundle set on the fragment. initLayout reads that Bundle without a
     * null check, so instances need to come from this method.
     */
    public static ProductFragment newInstance(String comp_type_id, int position) {
        ProductFragment productFragment = new ProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TYPE_ID, comp_type_id);
        bundle.putInt(ARG_POSITION, position);
        productFragment.setArguments(bundle);
        return productFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_product;
    }

    /**
     * Does nothing until getSnapUp has created the header and mTvMarquee. After that it rebuilds
     * the marquee text, requests focus, and adds a click that opens ExchangeDetailActivity.
     */
    public void fragmentVisible() {
        if (mTvMarquee != null) {
            StringBuilder sb = new StringBuilder();

            String[] strings = new String[]{"萌熊伴侣", "阿斯顿马丁-金", "战令典藏进阶卡", "荣耀水晶", "孙悟空-全息碎影", "浪客战士", "精英手册豪华版"};

            // The bound 6 covers exactly the seven names in the array, so adding names means
            // raising it. Each entry pairs a name from getShowName(genUid()) with one item name.
            for (int i = 0; i <= 6; i++) {
                sb.append(String.format("恭喜用户%s成功兑换 %s    ", DesensitizationUtils.getShowName(CommonUtil.genUid()), strings[i]));
            }
            mTvMarquee.setText(sb.toString());
            // A TextView only scrolls as a marquee while it is focused or selected, so focus is
            // requested both normally and from touch.
            mTvMarquee.setFocusable(true);
            mTvMarquee.setFocusableInTouchMode(true);
            mTvMarquee.requestFocus();
            mTvMarquee.requestFocusFromTouch();
            mTvMarquee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toLinkPageNormal(ExchangeDetailActivity.class);
                }
            });
        }
    }

    @Override
    protected void initLayout() {
        // getArguments() is used directly here, which relies on the Bundle set by newInstance.
        mTypeId = getArguments().getString(ARG_TYPE_ID);
        position = getArguments().getInt(ARG_POSITION);
        // Registered here and unregistered in onDestroy. onWelfareStatusEvent only receives events
        // in between.
        EventBusHelper.register(this);
        mLoadingDialog = new LoadingDialog(getContext());
        mWelfareAdapter = new WelfareAdapter();
        mRvWelfare.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvWelfare.setAdapter(mWelfareAdapter);
        // The list position goes to the item click listener, the same value that decides whether
        // the header is shown.
        mWelfareAdapter.setOnItemClickListener(new WelfareListener(getActivity(), position));

        // The header is only requested for position 0 and only when AdConfig.OPEN_AD is set.
        // Refresh repeats the same check.
        if (AdConfig.OPEN_AD && position == 0) {
            getSnapUp();
        }

        queryWelfareList();

        // A refresh resets to page 1 with isLoadMore false, so its response replaces the list
        // through setNewData.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isLoadMore = false;
            queryWelfareList();

            if (AdConfig.OPEN_AD && position == 0) {
                getSnapUp();
            }
        });
        // page is raised before the request and onError lowers it on failure. For example, if page
        // 3 fails it returns to 2, and the next load-more asks for 3 again.
        mWelfareAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            isLoadMore = true;
            queryWelfareList();
        });
    }

    public void onclick(View view) {
        if (FastClickUtil.isFastClick(view.getId())) return;
        switch (view.getId()) {
            // Reload keeps the current page and isLoadMore values. Both callbacks cancel the
            // dialog shown here.
            case R.id.tv_reload:
                if (mLoadingDialog != null) {
                    mLoadingDialog.show();
                }
                queryWelfareList();
                break;
            default:
                break;
        }
    }

    /**
     * isLoadMore标志位也用于判断是刷新还是重新加载
     */
    private void queryWelfareList() {
        // The pageSize sent here must match the full-page check of 20 in onResponse.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", mTypeId);
        map.put("page", String.valueOf(page));
        map.put("pageSize", "20");

        try {
            MyHttpUtil.post("app/getIntegralActivities", map)
                    .execute(new ClassCallBack<Result<WelfareProductBean>>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Each callback stops the refresh spinner and cancels the dialog
                            // first, whatever the outcome.
                            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.finishRefresh();
                            }
                            if (mLoadingDialog != null) {
                                mLoadingDialog.cancel();
                            }
                            if (isLoadMore) { page--; mWelfareAdapter.getLoadMoreModule().loadMoreFail(); }
                            //刷新和重新加载都需要判断是否有数据，没有显示数据则显示错误
                            try {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    // The error panel appears only when the adapter holds no rows,
                                    // so a failed refresh or load-more leaves already loaded items
                                    // on screen.
                                    if (mLl404 != null)
                                        if (mWelfareAdapter == null || mWelfareAdapter.getData() == null || mWelfareAdapter.getData().size() == 0)
                                            mLl404.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onResponse(Result<WelfareProductBean> response, int id) {
                            if (mLoadingDialog != null) {
                                mLoadingDialog.cancel();
                            }
                            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.finishRefresh();
                            }
                            // Success needs result code 1 and a non-null body. Anything else goes
                            // to the else branch, which shows the panel only over an empty list.
                            if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                                try {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        if (mLl404 != null)
                                            mLl404.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (response.getResultBody().getList() != null) {
                                    if(mWelfareAdapter != null) {
                                        // Refresh and reload (isLoadMore false) replace the rows,
                                        // while load-more appends them.
                                        if (!isLoadMore) {
                                            mWelfareAdapter.setNewData(response.getResultBody().getList());
                                        } else {
                                            mWelfareAdapter.addData(response.getResultBody().getList());
                                        }
                                        // A full page of 20 means more may follow, so load-more
                                        // stays enabled. A shorter page, say 7 rows, calls
                                        // loadMoreEnd and stops further loading. When the total is
                                        // an exact multiple of 20, one more request returning 0
                                        // rows is what ends the loading.
                                        if (response.getResultBody().getList().size() == 20) {
                                            mWelfareAdapter.getLoadMoreModule().loadMoreComplete();
                                        } else {
                                            mWelfareAdapter.getLoadMoreModule().loadMoreEnd();
                                        }
                                    }
                                }
                            } else {
                                //刷新和重新加载都需要判断是否有数据，没有显示数据则显示错误
                                try {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        if (mLl404 != null)
                                            if (mWelfareAdapter == null || mWelfareAdapter.getData() == null || mWelfareAdapter.getData().size() == 0)
                                                mLl404.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSnapUp() {
        // 获取参数
        String param = StringUtil.append("uid=", DeviceUtils.getDeviceId(getContext()), "&appId=", ConfigManager.getInstance().getPLATFORM_ID());
        HttpUtil.asyncPost(HttpConfig.BASE_URL + "snapUpNew/getNewBanner", param, s -> {
            // An empty reply leaves any existing header and countdown as they are.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            Gson gson = new Gson();
            SnapUpBean bean = gson.fromJson(s, SnapUpBean.class);
            if (bean != null) {
                try {
                    if (bean.getCode() == 1 && bean.getData() != null) {
                        // The header is built and added only once, so later refreshes and
                        // countdown refetches don't stack extra headers. The marquee text is set
                        // only on this first build.
                        if (headView == null) {
                            headView = View.inflate(getContext(), R.layout.layout_miaosha, null);
                            ivMiaoSha = headView.findViewById(R.id.iv_miaosha_bg);
                            tvCountDownHour = headView.findViewById(R.id.tv_count_down_hour);
                            tvCountDownMinute = headView.findViewById(R.id.tv_count_down_minute);
                            tvCountDownSecond = headView.findViewById(R.id.tv_count_down_second);

                            mWelfareAdapter.addHeaderView(headView);
                            // 跑马灯
                            mTvMarquee = headView.findViewById(R.id.tv_marquee);
                            initMarquee();
                        }
                        // The click listener is replaced on each successful reply so it opens the
                        // newest id. The result goes to the activity under request code 2, not to
                        // this fragment.
                        headView.setOnClickListener(v -> {
                            Intent intent = new Intent(getActivity(), MiaoshaActivity.class);
                            intent.putExtra("id", bean.getData().getId());
                            getActivity().startActivityForResult(intent, 2);
                        });

                        // Any earlier countdown chain is removed before the new one starts.
                        // Otherwise a refresh would leave two chains running, and the display
                        // would drop two seconds per second. The first tick appears one second
                        // after the reply.
                        Message message = mHandler.obtainMessage();
                        message.arg1 = bean.getData().getCountdown();
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendMessageDelayed(message, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * arg1 holds the seconds left. For 3725 the display reads 01:02:05 (3725/3600 = 1, 125/60 = 2,
     * 125%60 = 5). Each tick shows the value, then posts it minus one a second later; past zero it
     * fetches the next session instead.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If any countdown view is missing, no next message is posted and the countdown stops.
            if (tvCountDownHour != null && tvCountDownMinute != null && tvCountDownSecond != null) {
                tvCountDownHour.setText(String.format("%02d", msg.arg1 / 3600));
                tvCountDownMinute.setText(String.format("%02d", msg.arg1 % 3600 / 60));
                tvCountDownSecond.setText(String.format("%02d", msg.arg1 % 3600 % 60));
                // A new Message is needed because the handler recycles msg after handleMessage
                // returns. The expression --msg.arg1 lowers both the old and new values, so the
                // check below sees the new count.
                Message message = obtainMessage();
                message.arg1 = --msg.arg1;

                // 倒计时结束后重新获取
                if (msg.arg1 < 0) {
                    getSnapUp();
                } else {
                    sendMessageDelayed(message, 1000);
                }
            }
        }
    };

    /**
     * Builds the same text as fragmentVisible, but also makes the marquee visible and adds no
     * focus or click handling.
     */
    private void initMarquee() {
        StringBuilder sb = new StringBuilder();

        String[] strings = new String[]{"萌熊伴侣", "阿斯顿马丁-金", "战令典藏进阶卡", "荣耀水晶", "孙悟空-全息碎影", "浪客战士", "精英手册豪华版"};

        for (int i = 0; i <= 6; i++) {
            sb.append(String.format("恭喜用户%s成功兑换 %s    ", DesensitizationUtils.getShowName(CommonUtil.genUid()), strings[i]));
        }

        mTvMarquee.setVisibility(View.VISIBLE);
        mTvMarquee.setText(sb.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWelfareStatusEvent(WelfareStatusEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, and redraws every row without
        // changing the adapter's data.
        mWelfareAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Removing queued ticks keeps the handler from updating views or calling getSnapUp after
        // the fragment is destroyed.
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBusHelper.unregister(this);
        super.onDestroy();
    }
}

/*
 * Shows one category's products as a paged single-column list with pull to refresh, load more, a
 * skeleton placeholder and a reload view. queryWelfareList sends the type id and page to the view
 * model. The list observer then replaces or appends the result, depending on isLoadMore, which the
 * refresh and load-more listeners set before each query. On tab 0, getSnapup adds a header: either
 * a fixed banner or a snap-up card whose countdown the message handler ticks each second.
 * initLayout must run before onResume so the adapter and view model exist.
 */
package com.pritania.core.welfare;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.MiaoshaActivity;
import com.pritania.cache.guide.SpGuide;
import com.pritania.config.ConfigManager;
import com.pritania.core.zero_bidding.ZeroBiddingActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GuideEvent;
import com.pritania.event.HideFirstWelfareSkeletonEvent;
import com.pritania.event.WelfareStatusEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.listener.WelfareListener;
import com.pritania.listener.WelfareListenerItem;
import com.pritania.util.DeviceUtils;
import com.pritania.util.FastClickUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link WelfareFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WelfareFragment extends BaseFragment {

    private SkeletonScreen mSkeleton;
    private static final String ARG_TYPE_ID = "TypeId";
    private static final String ARG_POSITION = "position";

    /**
     * Sent as the id of the list query; read from the arguments that newInstance sets.
     */
    private int mTypeId;
    @BindView(R.id.rv_welfare)
    RecyclerView mRvWelfare;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private WelfareViewModel mWelfareViewModel;
    private WelfareAdapter mWelfareAdapter;
    /**
     * 1-based page number of the next list request.
     */
    private int page = 1;
    private LoadingDialog mLoadingDialog;
    @BindView(R.id.ll_404)
    LinearLayout mLl404;
    private int position;
    /**
     * Tells the list observer whether a result is a further page to append or a first page that
     * replaces the list.
     */
    private boolean isLoadMore = false;
    @BindView(R.id.v_skeleton)
    View mViewSkeleton;
    /**
     * Shared by getSnapup and the snap-up observer. Both check it for null first, so the header is
     * inflated at most once and later calls reuse it.
     */
    private View headView;
    private TextView tvCountDownHour;
    private TextView tvCountDownMinute;
    private TextView tvCountDownSecond;

    /**
     * Limits the first-skeleton event to a single post for the fragment's life.
     */
    private boolean isPostHideFirstWelfareSkeletonEvent = false;

    /**
     * typeId is sent as the "id" of the list query. position is the tab index; only tab 0 gets the
     * snap-up header, the guide event and the first-skeleton event.
     */
    public static WelfareFragment newInstance(int typeId, int position) {
        WelfareFragment fragment = new WelfareFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE_ID, typeId);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initLayout() {
        // Requires the arguments to be set, as newInstance does.
        mTypeId = getArguments().getInt(ARG_TYPE_ID);
        position = getArguments().getInt(ARG_POSITION);
        // Registered here and unregistered in onDestroy.
        EventBusHelper.register(this);
        showSkeletonScreen();
        mLoadingDialog = new LoadingDialog(getContext());
        mWelfareViewModel = new ViewModelProvider(this).get(WelfareViewModel.class);
        initResponseListener();
        mWelfareAdapter = new WelfareAdapter(false);
        // A grid with one column lays the cards out as a plain vertical list.
        mRvWelfare.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRvWelfare.setAdapter(mWelfareAdapter);
        // Taps on the favourite icon and on the action label go to WelfareListenerItem. A tap
        // elsewhere on the card goes to WelfareListener.
        mWelfareAdapter.addChildClickViewIds(R.id.iv_collect);
        mWelfareAdapter.addChildClickViewIds(R.id.tv_watch_video);
        mWelfareAdapter.setOnItemClickListener(new WelfareListener(getActivity(), position));
        mWelfareAdapter.setOnItemChildClickListener(new WelfareListenerItem(getActivity(), position));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
                    // Resetting page and isLoadMore makes the answer replace the list instead of
                    // being appended to it.
                    page = 1;
                    isLoadMore = false;
                    queryWelfareList();
                    if (position == 0) {
                        getSnapup();
                    }
                }
        );
        mWelfareAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // For example, after the first page, the first load-more requests page 2 and its items
            // are appended.
            page++;
            isLoadMore = true;
            queryWelfareList();
        });

    }


    //获取首页0元活动零元秒杀数据
    private void getSnapup() {
        // With the skin flag set, the header is a fixed banner and no server request is made.
        // Otherwise the snap-up data is requested, and its header is built in the snap-up
        // observer.
        if (ConfigManager.getInstance().getIS_SKIN()) {
            if (headView == null) {
                headView = View.inflate(getContext(), R.layout.layout_lingyuan, null);
                if (position == 0)
                    mWelfareAdapter.addHeaderView(headView);
            } else {
                // Puts the banner back if the adapter no longer has a header.
                if (!mWelfareAdapter.hasHeaderLayout())
                    mWelfareAdapter.addHeaderView(headView);
            }
            headView.setOnClickListener(new OnFastClickListener() {
                @Override
                public void onViewClick(View v) {
                    // The flag is read again at click time, so the screen opened follows the
                    // flag's value at that moment.
                    if (ConfigManager.getInstance().getIS_SKIN()) {
                        getActivity().startActivity(new Intent(getActivity(), ZeroBiddingActivity.class));
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), MiaoshaActivity.class));
                    }
                }
            });
        } else {
            HashMap<String, Object> param = new HashMap<>();
            // The device id is sent as uid.
            param.put("uid", DeviceUtils.getDeviceId(getContext()));
            param.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
            mWelfareViewModel.getSnapup(param);
        }

    }


    /**
     * arg1 is the remaining seconds; 3725 shows as 01:02:05. Each tick schedules the next one a
     * second later; past zero it fetches the next session instead. The loop stops when the
     * countdown views are missing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (tvCountDownHour == null || tvCountDownMinute == null || tvCountDownSecond == null) {
                return;
            }
            tvCountDownHour.setText(String.format("%02d", msg.arg1 / 3600));
            tvCountDownMinute.setText(String.format("%02d", msg.arg1 % 3600 / 60));
            tvCountDownSecond.setText(String.format("%02d", msg.arg1 % 3600 % 60));
            Message m = obtainMessage();
            m.arg1 = --msg.arg1;
            // At 0 the views show 00:00:00. The decrement then gives -1, so getSnapup is called
            // instead of scheduling another tick.
            if (msg.arg1 < 0) {
                getSnapup();
            } else {
                sendMessageDelayed(m, 1000);
            }
        }
    };

    private void hideSkeletonScreen() {
        if (null != mSkeleton) {
            mSkeleton.hide();
        }
    }

    private void showSkeletonScreen() {
        hideSkeletonScreen();
        mSkeleton = Skeleton.bind(mViewSkeleton)
                .load(R.layout.skeleton_welfare)
                .shimmer(false)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries only while the adapter is empty, so coming back to a filled list does not fetch
        // it again.
        if (mWelfareAdapter != null && (mWelfareAdapter.getData() == null || mWelfareAdapter.getData().size() == 0)) {
            queryWelfareList();
            if (position == 0) {
                getSnapup();
            }
        }
    }


    @OnClick({R.id.tv_reload})
    public void onclick(View view) {
        // Repeated taps on the same view within FastClickUtil's interval are ignored.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_reload:
                if (mLoadingDialog != null) {
                    // The list observer cancels this dialog when the result arrives.
                    mLoadingDialog.show();
                }
                queryWelfareList();
                if (position == 0) {
                    getSnapup();
                }
                break;
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_welfare_list;
    }

    private void initResponseListener() {
        mWelfareViewModel.getWelfareList().observe(this, products -> {
            // Runs for every list result, including null. The skeleton, the loading dialog and the
            // refresh spinner are ended before the result is checked.
            hideSkeletonScreen();
            if (!isPostHideFirstWelfareSkeletonEvent && position == 0) {
                EventBusHelper.post(new HideFirstWelfareSkeletonEvent());
                isPostHideFirstWelfareSkeletonEvent = true;
            }
            if (mLoadingDialog != null) {
                mLoadingDialog.cancel();
            }
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            }
            if (products != null) {
                try {
                    if (getActivity() != null && !getActivity().isFinishing() && mLl404 != null) {
                        mLl404.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!isLoadMore) {
                    // Only on a first page of tab 0, while the guide is not yet done, the guide
                    // event gets the first product's amount cast to int.
                    if (position == 0 && !SpGuide.isGuide() && !products.isEmpty()) {
                        EventBusHelper.post(new GuideEvent((int) products.get(0).getAmount()));
                    }
                    mWelfareAdapter.setList(products);
                } else {
                    mWelfareAdapter.addData(products);
                }

                // Matches pageSize 20 in queryWelfareList. A full page of 20 may have a successor,
                // so loading stays open; a page of 7 items is taken as the last, so loading ends.
                if (products.size() < 20) {
                    mWelfareAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mWelfareAdapter.getLoadMoreModule().loadMoreComplete();
                }

            } else {
                // A null result ends load-more. The 404 view appears only when the list is empty,
                // so a failed further page leaves the loaded items visible.
                mWelfareAdapter.getLoadMoreModule().loadMoreEnd();
                try {
                    if (getActivity() != null && !getActivity().isFinishing() && mLl404 != null && (mWelfareAdapter == null || mWelfareAdapter.getData() == null || mWelfareAdapter.getData().size() == 0)) {
                        mLl404.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        mWelfareViewModel.getSnapUpBeanResult().observe(this, result -> {
            if (result != null) {
                if (headView == null) {
                    // The countdown views are found only when this observer inflates the header.
                    // If getSnapup's banner came first, they stay null and the handler returns at
                    // once.
                    headView = View.inflate(getContext(), R.layout.layout_miaosha, null);
                    tvCountDownHour = headView.findViewById(R.id.tv_count_down_hour);
                    tvCountDownMinute = headView.findViewById(R.id.tv_count_down_minute);
                    tvCountDownSecond = headView.findViewById(R.id.tv_count_down_second);
                    mWelfareAdapter.addHeaderView(headView);
                }
                headView.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), MiaoshaActivity.class);
                    intent.putExtra("id", result.getId());
                    // Started from the activity with request code 2, so the result goes to the
                    // activity's onActivityResult, not to this fragment.
                    getActivity().startActivityForResult(intent, 2);
                });
                Message msg = mHandler.obtainMessage();
                msg.arg1 = result.getCountdown();
                // Clearing pending messages first keeps a single countdown running when a new
                // result arrives. The first tick shows the countdown one second later.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendMessageDelayed(msg, 1000);
            }
        });
    }

    private void queryWelfareList() {
        HashMap<String, Object> param = new HashMap<>();
        // All values are sent as strings.
        param.put("id", String.valueOf(mTypeId));
        param.put("page", String.valueOf(page));
        param.put("pageSize", "20");
        mWelfareViewModel.queryWelfareList(param);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWelfareStatusEvent(WelfareStatusEvent event) {
        // Redraws every card, so the action labels and favourite icons are rebuilt from the
        // current data and score.
        mWelfareAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        // Drops pending ticks so the countdown stops and no longer touches the fragment's views
        // after it is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}

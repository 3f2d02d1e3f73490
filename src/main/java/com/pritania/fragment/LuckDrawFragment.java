/*
 * Shows one page of draw results for a single draw type id, which is passed through the arguments
 * bundle. The results appear in a two-column grid with pull-to-refresh. Each load posts the id,
 * stops the refresh spinner, replaces the data on success, and sets the no-data empty view
 * whatever the outcome. The item decoration is attached only on the first successful load after
 * initLayout, so repeated refreshes do not stack spacing.
 */
package com.pritania.fragment;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.LuckDrawAdapter;
import com.pritania.decoration.LuckDrawItemDecoration;
import com.pritania.entity.LuckDrawListBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.listener.LuckDrawListener;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 开奖信息二级列表
 */
public class LuckDrawFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * This bundle key carries the draw type id from newInstance into initLayout.
     */
    private static final String KEY_ID = "KEY_ID";
    RecyclerView mRvLuckDraw;
    SwipeRefreshLayout mRefreshLayout;

    private LuckDrawAdapter mLuckDrawAdapter;
    private int mId;
    private LuckDrawItemDecoration mLuckDrawItemDecoration;
    private boolean isFirstLoad = true;

    /**
     * onRefresh sets this flag to true, and it is set back to false when either callback of the
     * request completes.
     */
    boolean isOnRefresh = false;

    /**
     * The fragment must be created through this factory, because initLayout reads the id from
     * getArguments without a null check.
     */
    public static LuckDrawFragment newInstance(int id) {
        LuckDrawFragment luckDrawFragment = new LuckDrawFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, id);
        luckDrawFragment.setArguments(bundle);
        return luckDrawFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_luck_draw;
    }

    @Override
    protected void initLayout() {
        mId = getArguments().getInt(KEY_ID);
        mLuckDrawAdapter = new LuckDrawAdapter();
        mLuckDrawItemDecoration = new LuckDrawItemDecoration(getActivity());
        // The flag is reset here so that a rebuilt view gets its decoration again on its first
        // load.
        isFirstLoad = true;
        mRvLuckDraw.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRvLuckDraw.setAdapter(mLuckDrawAdapter);
        // Item clicks are handled by a listener that is built from the host activity and its
        // support fragment manager.
        mLuckDrawAdapter.setOnItemClickListener(new LuckDrawListener(getActivity(), getActivity().getSupportFragmentManager()));
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mRefreshLayout.setOnRefreshListener(this);
        queryLuckDrawList();
    }

    private void queryLuckDrawList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(mId));
        MyHttpUtil.post("app/getDrawInfoListByType", params).execute(new ClassCallBack<Result<LuckDrawListBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The refresh layout is checked for null because the callback may run after the
                // views have been unbound.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                isOnRefresh = false;
                ToastUtil.show(e.getMessage());
                // On a failed request the current data is kept, but the empty view is set so that
                // an empty page shows the no-data layout.
                mLuckDrawAdapter.setEmptyView(R.layout.layout_no_data);
            }

            @Override
            public void onResponse(Result<LuckDrawListBean> response, int id) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                isOnRefresh = false;
                if (response.getResultCode() == 1) {
                    mLuckDrawAdapter.setNewData(response.getResultBody().getList());
                    // 仅首次加载时重设分割线
                    try {
                        // The decoration is attached on the first successful load of each view only.
                        // Removing it first ensures it never appears twice.
                        if (mLuckDrawItemDecoration != null&&isFirstLoad) {
                            mRvLuckDraw.removeItemDecoration(mLuckDrawItemDecoration);//先移除
                            mRvLuckDraw.addItemDecoration(mLuckDrawItemDecoration);//再添加
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The flag is cleared after the first successful load, even if the decoration
                    // is null, so later refreshes never touch the decoration.
                    isFirstLoad = false;
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
                // The empty view is set after every response, successful or not, and it only shows
                // when the adapter holds no items.
                mLuckDrawAdapter.setEmptyView(R.layout.layout_no_data);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A swipe simply reissues the same request for the same id, and the callbacks stop the
        // spinner.
        isOnRefresh = true;
        queryLuckDrawList();
    }
}

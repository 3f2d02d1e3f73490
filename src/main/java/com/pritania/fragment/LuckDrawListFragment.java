/*
 * Shows draw results as tabs, one tab per draw type, with the types fetched from the server. The
 * pager adapter is created over the still-empty mTypeList. When the response arrives, that same
 * list instance is refilled in place and the adapter is notified, so the tabs appear without
 * building a new adapter. An empty or missing type list leaves the existing tabs untouched.
 */
package com.pritania.fragment;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.LuckDrawListAdapter;
import com.pritania.entity.TabTypeBean;
import com.pritania.entity.Type;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 开奖信息
 */
public class LuckDrawListFragment extends BaseFragment {

    TabLayout mTabLayout;
    ViewPager mViewPager;

    private LuckDrawListAdapter mLuckDrawListAdapter;
    /**
     * The adapter is given this exact list instance, so it must be changed in place and never
     * reassigned.
     */
    private List<Type> mTypeList = new ArrayList<>();

    public static LuckDrawListFragment newInstance() {
        return new LuckDrawListFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_luck_draw_list;
    }

    @Override
    protected void initLayout() {
        initTab(mTypeList);
        queryLuckDrawList();
    }

    private void initTab(List<Type> typeList) {
        // Child pages use the child fragment manager, so the type pages are owned by this
        // fragment.
        mLuckDrawListAdapter = new LuckDrawListAdapter(getChildFragmentManager(), typeList);
        mViewPager.setAdapter(mLuckDrawListAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // Up to ten pages on each side of the current tab are kept alive, so switching between
        // them does not recreate the pages and reload their data.
        mViewPager.setOffscreenPageLimit(10);
    }

    /**
     * 获取标签
     */
    private void queryLuckDrawList() {
        HashMap<String, String> params = new HashMap<>();
        MyHttpUtil.post("app/getDrawType", params).execute(new ClassCallBack<Result<TabTypeBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<TabTypeBean> response, int id) {
                if (response.getResultCode() == 1) {
                    TabTypeBean resultBody = response.getResultBody();
                    // The early return keeps the current tabs when the body or its list is null or
                    // empty.
                    if (resultBody == null || resultBody.getList() == null || resultBody.getList().size() == 0)
                        return;
                    mTypeList.clear();
                    mTypeList.addAll(resultBody.getList());
                    // TabLayout watches the pager adapter after setupWithViewPager, so this
                    // notification also rebuilds the tab titles.
                    mLuckDrawListAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }

}

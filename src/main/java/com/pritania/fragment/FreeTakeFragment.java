/*
 * Builds a two-tab pager with a fixed lottery tab (type 1) and a bargaining tab (type 2).
 * FreeTakeAdapter turns the shared type list into the child pages.
 */
package com.pritania.fragment;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.FreeTakeAdapter;
import com.pritania.entity.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * description：免费拿
 */
public class FreeTakeFragment extends BaseFragment {
    TabLayout mTabLayout;
    ViewPager mViewPager;

    private FreeTakeAdapter mFreeTakeAdapter;

    private List<Type> mTypeList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_free_take;
    }

    @Override
    protected void initLayout() {
        initTab();
    }

    private void initTab() {
        // The list is cleared before the tabs are added, so running initLayout again does not
        // duplicate the tabs.
        mTypeList.clear();
        mTypeList.add(new Type(1, "抽奖"));
        mTypeList.add(new Type(2, "砍价"));
        mFreeTakeAdapter = new FreeTakeAdapter(getChildFragmentManager(), mTypeList);
        mViewPager.setAdapter(mFreeTakeAdapter);
        // The tab titles come from the pager adapter, so the pager must have its adapter set
        // before this call.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }
}

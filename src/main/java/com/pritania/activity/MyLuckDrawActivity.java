/*
 * Shows the user's draws in two tabs, all draws and winning records, under a toolbar. initLayout
 * builds the toolbar, fills the tab types, gives them to the tab adapter and links the tab strip
 * to the pager, then shows an insert ad when ads are on.
 */
package com.pritania.activity;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.MyLuckDrawTabAdapter;
import com.pritania.entity.Type;

import java.util.ArrayList;
import java.util.List;

public class MyLuckDrawActivity extends BaseActivity {

    @BindView(R.id.tvTitleName)
    TextView mTvTitleName;
    @BindView(R.id.tvTitleRight)
    TextView mTvTitleRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPage)
    ViewPager mViewPager;
    List<Type> mTypeList = new ArrayList<>();
    private MyLuckDrawTabAdapter mMyLuckDrawTabAdapter;

    @Override
    protected void initLayout() {
        initTab();
    }

    private void initTab() {
        initToolbar();
        // Cleared first so a repeat call does not duplicate tabs; ids 1 and 2 go to the adapter
        // with their labels.
        mTypeList.clear();
        mTypeList.add(new Type(1, "全部抽奖"));
        mTypeList.add(new Type(2, "中奖纪录"));
        mMyLuckDrawTabAdapter = new MyLuckDrawTabAdapter(getSupportFragmentManager(), mTypeList);
        mViewPager.setAdapter(mMyLuckDrawTabAdapter);
        // Once linked, the tab labels come from the adapter's page titles and tab taps move the
        // pager.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showInsertAd(this, null);
        }
    }

    private void initToolbar() {
        // The navigation icon closes this screen.
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        mTvTitleName.setText("我的抽奖");
        mTvTitleRight.setText("往期抽奖");
        // The right title is made visible here and opens the past draws screen.
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setOnClickListener(view -> {
            PastLuckDrawActivity.start(this);
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_luck_draw;
    }
}

package com.pritania.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pritania.fragment.MiaoShaFragment;
import com.pritania.model.bean.SnapUpDetailsBean;

import java.util.List;

public class MiaoShaAdapter extends FragmentPagerAdapter {
    private List<SnapUpDetailsBean.Goods> typeList;
    /** Set data source */
    public MiaoShaAdapter(@NonNull FragmentManager fm, List<SnapUpDetailsBean.Goods> types) {
        super(fm);
        typeList = types;
    }

    @Override
    public Fragment getItem(int position) {
        MiaoShaFragment miaoshafragment = MiaoShaFragment.newInstance(position);
        miaoshafragment.initData(typeList);
        return miaoshafragment;
    }

    @Override
    public int getCount() {
        return typeList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}

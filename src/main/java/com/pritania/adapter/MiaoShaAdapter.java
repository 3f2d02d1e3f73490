/*
 * Pages through a list of goods, one MiaoShaFragment per list entry; each page receives its
 * position and the whole list, and every page title is empty.
 */
package com.pritania.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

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
        // A new fragment is built on each call; the list given to the constructor must be non-null
        // because getCount reads its size.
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

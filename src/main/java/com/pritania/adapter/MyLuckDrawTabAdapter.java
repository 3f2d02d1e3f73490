package com.pritania.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pritania.entity.Type;
import com.pritania.fragment.MyLuckDrawFragment;

import java.util.List;

/**
 * My draws: one list per tab type (1 all, 2 won).
 */
public class MyLuckDrawTabAdapter extends FragmentPagerAdapter {
    private final List<Type> mTypeList;

    public MyLuckDrawTabAdapter(FragmentManager fm, List<Type> typeList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTypeList = typeList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return MyLuckDrawFragment.newInstance(mTypeList.get(position).getId());
    }

    @Override
    public int getCount() {
        return mTypeList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTypeList.get(position).getTitle();
    }
}

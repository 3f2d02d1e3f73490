package com.pritania.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pritania.entity.Type;
import com.pritania.fragment.LuckDrawFragment;

import java.util.List;

/**
 * One draw list per draw type.
 */
public class LuckDrawListAdapter extends FragmentPagerAdapter {
    private final List<Type> mTypeList;

    public LuckDrawListAdapter(FragmentManager fm, List<Type> typeList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTypeList = typeList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return LuckDrawFragment.newInstance(mTypeList.get(position).getId());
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

/*
 * Builds the free-take pager from a list of tab types. The list's size is the page count, each
 * type's title is its tab label, and each type's id picks the fragment for its page. Subclasses
 * reuse the list and titles and replace only getItem.
 */
package com.pritania.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pritania.entity.Type;
import com.pritania.fragment.KnifeListFragment;
import com.pritania.fragment.LuckDrawListFragment;

import java.util.List;

/**
 * The free-take tabs: type 1 the draws, any other the bargains.
 */
public class FreeTakeAdapter extends FragmentPagerAdapter {
    protected final List<Type> mTypeList;

    public FreeTakeAdapter(FragmentManager fm, List<Type> typeList) {
        // Only the page on screen reaches the resumed state; the other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTypeList = typeList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mTypeList.get(position).getId() == 1 ? LuckDrawListFragment.newInstance() : KnifeListFragment.newInstance();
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

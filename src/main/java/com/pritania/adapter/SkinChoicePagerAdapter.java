/*
 * Pages through fragments supplied up front. The fragment list alone sets the page count, and each
 * title comes from the type list at the same index. Both lists are kept by reference, not copied,
 * so the caller's changes are seen on the next read.
 */
package com.pritania.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pritania.entity.Type;
import com.pritania.fragment.SkinChoiceFragment;

import java.util.List;

/**
 * Page i shows fragmentList[i] under typeList[i]'s title; both lists are filled together by the choice dialogs.
 */
public class SkinChoicePagerAdapter extends FragmentPagerAdapter {
    private final List<Type> typeList;
    private final List<SkinChoiceFragment> fragmentList;

    public SkinChoicePagerAdapter(FragmentManager fm, List<Type> typeList, List<SkinChoiceFragment> fragmentList) {
        super(fm);
        this.typeList = typeList;
        this.fragmentList = fragmentList;
    }

    @Override
    public SkinChoiceFragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // If the type list is shorter than the fragment list, this throws for the extra pages.
        return typeList.get(position).getTitle();
    }
}

/*
 * Keeps FreeTakeAdapter's page count and titles but drops its id check. Every page, whether its id
 * is 1 or not, gets a draw fragment created with that tab's type id.
 */
package com.pritania.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pritania.entity.Type;
import com.pritania.fragment.LuckDrawFragment;

import java.util.List;

/**
 * One draw list per draw type; the tabs as in FreeTakeAdapter.
 */
public class LuckDrawListAdapter extends FreeTakeAdapter {
    public LuckDrawListAdapter(FragmentManager fm, List<Type> typeList) {
        super(fm, typeList);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return LuckDrawFragment.newInstance(mTypeList.get(position).getId());
    }
}

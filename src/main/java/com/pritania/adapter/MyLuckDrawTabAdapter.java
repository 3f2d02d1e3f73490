package com.pritania.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pritania.entity.Type;
import com.pritania.fragment.MyLuckDrawFragment;

import java.util.List;

/**
 * My draws: one list per tab type (1 all, 2 won); the tabs as in FreeTakeAdapter.
 */
public class MyLuckDrawTabAdapter extends FreeTakeAdapter {
    public MyLuckDrawTabAdapter(FragmentManager fm, List<Type> typeList) {
        super(fm, typeList);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return MyLuckDrawFragment.newInstance(mTypeList.get(position).getId());
    }
}

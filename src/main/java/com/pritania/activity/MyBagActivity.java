/*
 * Shows the bag as two tabs over a ViewPager2: owned fragments and compounded items. TITLES gives
 * both the tab labels and the page count.
 */
package com.pritania.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.fragment.CompoundedFragment;
import com.pritania.fragment.FragmentFragment;

/**
 * The bag: owned fragments and what was compounded from them.
 */
public class MyBagActivity extends BaseActivity {
    private static final String[] TITLES = {"碎片", "已合成"};

    @Override
    protected int getLayout() {
        return R.layout.activity_my_bag;
    }

    @Override
    protected void initLayout() {
        initToolBar("我的背包", "", null);
        ViewPager2 viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 is FragmentFragment and every other position is CompoundedFragment,
                // so a third title in TITLES would add another CompoundedFragment page unless this
                // mapping changes.
                return position == 0 ? new FragmentFragment() : new CompoundedFragment();
            }

            @Override
            public int getItemCount() {
                return TITLES.length;
            }
        });
        // attach must follow setAdapter, because the mediator needs the adapter when it attaches;
        // each tab takes its text from TITLES at the same position.
        new TabLayoutMediator(findViewById(R.id.tab_layout), viewPager, (tab, position) -> tab.setText(TITLES[position])).attach();
    }
}

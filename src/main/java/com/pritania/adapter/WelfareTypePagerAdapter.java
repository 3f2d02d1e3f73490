/*
 * Pages product-category tabs. Each page's fragment comes from `productList` and its title from
 * `typeList`, both indexed by the same position. The page count comes from `typeList` alone, so
 * `productList` must hold at least as many fragments as there are types.
 */
package com.pritania.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pritania.entity.Type;
import com.pritania.fragment.ProductFragment;

import java.util.ArrayList;
import java.util.List;

public class WelfareTypePagerAdapter extends FragmentPagerAdapter {

    private final List<ProductFragment> productList;
    private List<Type> typeList;

    public WelfareTypePagerAdapter(FragmentManager fm, List<Type> typeList, List<ProductFragment> productList) {
        super(fm);
        this.typeList = typeList;
        this.productList = productList;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is bounded by `getCount()`, which uses `typeList`. `productList` therefore
        // needs an entry for every type index.
        return productList.get(position);
    }

    @Override
    public int getCount() {
        // A null type list is replaced with an empty one, so the pager reports zero pages.
        if (typeList == null) {
            typeList = new ArrayList<>();
        }
        return typeList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // This returns an empty title when the list is null or empty. Otherwise the position
        // indexes `typeList` directly.
        return typeList != null && typeList.size() > 0 ? typeList.get(position).getTitle() : "";
    }
}

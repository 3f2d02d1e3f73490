/*
 * Same scheme as MainAdapter with three pages; FreeFragment is left out, so 我的 moves to position
 * 2.
 */
package com.pritania.core.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pritania.core.index.IndexFragment
import com.pritania.fragment.CardCollectFragment
import com.pritania.fragment.MineFragment

/**
 * Main pages without ads: 福利, 活动, 我的.
 */
class MainAdapterGame(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { IndexFragment() },
        1 to { CardCollectFragment() },
        2 to { MineFragment() }
    )

    override fun createFragment(position: Int): Fragment {
        // Positions outside 0 to 2 throw, and each call builds a fresh fragment.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

    /**
     * The item count is the map size.
     */
    override fun getItemCount(): Int = tabFragmentsCreators.size
}

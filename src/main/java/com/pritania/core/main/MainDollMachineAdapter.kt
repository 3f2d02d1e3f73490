/*
 * Feeds a ViewPager2 three fragments by position: index at 0, doll machine at 1 and mine at 2.
 * Each is built by its lambda only when FragmentStateAdapter requests that page.
 */
package com.pritania.core.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pritania.core.doll_machine.DollMachineFragment
import com.pritania.core.index.IndexFragment
import com.pritania.fragment.MineFragment

class MainDollMachineAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { IndexFragment() },
        1 to { DollMachineFragment() },
        2 to { MineFragment() }
    )

    override fun createFragment(position: Int): Fragment {
        // Any position outside 0 to 2 has no creator and throws.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

    override fun getItemCount(): Int = tabFragmentsCreators.size
}

/*
 * Sets up the main screen's tabs. It locks the ViewPager2 against swiping, then picks one of three
 * adapters and an offscreen limit from ConfigManager.app and AdConfig.OPEN_AD. Next it lets
 * TabLayoutMediator give each tab a custom view with an icon and a label. The label and icon
 * lookups choose between a four-tab set and a three-tab set from OPEN_AD alone. Any position
 * beyond the chosen set throws IndexOutOfBoundsException, so the adapter's page count must stay
 * within that set.
 */
package com.pritania.core.main

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanrotro.advertisement.config.APP
import com.pritania.R
import com.pritania.config.ConfigManager
import com.lanrotro.advertisement.config.AdConfig

class MainTabHelper(private val activity: MainActivity) {

    fun init(tab_layout: TabLayout, view_pager: ViewPager2) {
        //不让左右滑动
        view_pager.isUserInputEnabled = false

        // PiPiWorld without ads gets the doll-machine adapter with a limit of 3. Any app with ads
        // gets MainAdapter with a limit of 4. Other apps without ads get MainAdapterGame with a
        // limit of 3.
        if (ConfigManager.app == APP.PiPiWorld) {
            if (!AdConfig.OPEN_AD) {
                view_pager.offscreenPageLimit = 3
                view_pager.adapter = MainDollMachineAdapter(activity)
            } else {
                view_pager.offscreenPageLimit = 4
                view_pager.adapter = MainAdapter(activity)
            }
        } else {
            if (AdConfig.OPEN_AD) {
                view_pager.offscreenPageLimit = 4
                view_pager.adapter = MainAdapter(activity)
            } else {
                view_pager.offscreenPageLimit = 3
                view_pager.adapter = MainAdapterGame(activity)
            }
        }

        // The adapter is set above before attach runs; the lambda then builds one custom view for
        // each page index.
        TabLayoutMediator(tab_layout, view_pager) { tab, i ->
            tab.customView = getTabItemLayout(i)
        }.attach()
    }

    /**
     * Inflated with a null root, so the XML root's layout params are not applied. Each lookup
     * below runs twice, once to check its result and once to apply it.
     */
    private fun getTabItemLayout(i: Int): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.tab_layout, null)
        val tab_image = view.findViewById<ImageView>(R.id.tab_image)!!
        val tab_text = view.findViewById<TextView>(R.id.tab_text)!!

        // A zero id would keep the layout's default image.
        if (getTabIcon(i) != 0) {
            tab_image.setImageResource(getTabIcon(i))
        }

        if (!TextUtils.isEmpty(getTabText(i))) {
            tab_text.text = getTabText(i)
        }
        return view
    }

    /**
     * With OPEN_AD false, position 2 gets the label that sits at position 3 in the four-tab set,
     * because the third label is dropped.
     */
    private fun getTabText(position: Int): String? {
        var tabText: String? = null
        if (AdConfig.OPEN_AD) {
            when (position) {
                0 -> tabText = "福利"
                1 -> tabText = "活动"
                2 -> tabText = "活跃度"
                3 -> tabText = "我的"
                else -> throw IndexOutOfBoundsException()
            }
        } else {
            when (position) {
                0 -> tabText = "福利"
                1 -> tabText = "活动"
                2 -> tabText = "我的"
                else -> throw IndexOutOfBoundsException()
            }
        }

        return tabText
    }

    /**
     * With OPEN_AD false, the three positions use main_tab_1, main_tab_3 and main_tab_4, so
     * main_tab_2 is never shown.
     */
    private fun getTabIcon(position: Int): Int {
        var tabIcon = 0
        if (AdConfig.OPEN_AD) {
            tabIcon = when (position) {
                0 -> R.drawable.main_tab_1
                1 -> R.drawable.main_tab_2
                2 -> R.drawable.main_tab_3
                3 -> R.drawable.main_tab_4
                else -> throw IndexOutOfBoundsException()
            }
        } else {
            tabIcon = when (position) {
                0 -> R.drawable.main_tab_1
                1 -> R.drawable.main_tab_3
                2 -> R.drawable.main_tab_4
                else -> throw IndexOutOfBoundsException()
            }
        }
        return tabIcon
    }
}

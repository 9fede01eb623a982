/*
 * Gives ViewPager2 its three pages by position: HomeNewFragment at 0, OrderTemporaryFragment at 1
 * and MineFragment at 2, matching the currentTab values in HomePageActivity.
 */
package com.obsato.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obsato.home.fragment.HomeNewFragment
import com.obsato.mine.MineFragment
import com.obsato.order.fragment.OrderTemporaryFragment

class HomeFragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 3

    /**
     * Given the count of 3, the blank Fragment branch is never requested.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HomeNewFragment()
            1 -> OrderTemporaryFragment()
            2 -> MineFragment()
            else -> Fragment()
        }
    }
}

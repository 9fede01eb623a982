/*
 * Supplies the three footprint pages to a ViewPager2, each a new FootprintFragment that learns its
 * list kind from the "behaviorType" argument.
 */
package com.obsato.mine.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obsato.mine.fragment.FootprintFragment

/**
 * 我的 - 查看足迹 - ViewPager Adapter
 */
class FootprintFragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // behaviorType is the position plus one, so positions 0, 1 and 2 give 1, 2 and 3. Any
        // position past 1 falls into the else branch and also gets 3.
        when (position) {
            0 -> return FootprintFragment().apply {
                arguments = Bundle().apply {
                    putInt("behaviorType", 1)
                }
            }
            1 -> return FootprintFragment().apply {
                arguments = Bundle().apply {
                    putInt("behaviorType", 2)
                }
            }
            else -> return FootprintFragment().apply {
                arguments = Bundle().apply {
                    putInt("behaviorType", 3)
                }
            }
        }
    }


}

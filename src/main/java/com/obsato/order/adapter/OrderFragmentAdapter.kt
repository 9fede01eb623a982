/*
 * Supplies a ViewPager2 with two pages, hotel orders at position 0 and tour orders at position 1,
 * and builds each page when the pager asks for it.
 */
package com.obsato.order.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obsato.order.fragment.HotelOrderFragment
import com.obsato.order.fragment.TourOrderFragment

class OrderFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
	override fun createFragment(position: Int): Fragment {
		return when (position) {
			0 -> HotelOrderFragment()
			1 -> TourOrderFragment()
			else -> Fragment()
		}
	}

	override fun getItemCount(): Int {
		return 2
	}
}

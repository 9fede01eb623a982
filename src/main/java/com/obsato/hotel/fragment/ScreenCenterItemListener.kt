/*
 * Reacts when the centered group changes: each tag is flagged chosen when its typeId matches the
 * group's, the whole list is resubmitted, and the label list scrolls so that type's first tag sits
 * at the top.
 */
package com.obsato.hotel.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.obsato.hotel.widget.CenterItemScrollListener

/**
 * 筛选分组中心监听
 */
class ScreenCenterItemListener(private val fragment: HotelScreenFragment) :
    CenterItemScrollListener.OnCenterItemListener {
    override fun onCenterItemChanged(position: Int) {
        val groupItem = fragment.screenGroupAdapter.items[position]
        // A group without a typeId, or an empty or null tag list, leaves the current selection and
        // scroll position unchanged.
        val title = groupItem.typeId ?: return
        if (fragment.allList.isNullOrEmpty()) return

        fragment.allList.forEach {
            it.isChoose = it.typeId == title
        }
        fragment.screenTagAdapter.submitList(fragment.allList)
        val index = fragment.allList.indexOfFirst { it.typeId == title }
        (fragment.binding!!.rvScreenLabel.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
    }
}

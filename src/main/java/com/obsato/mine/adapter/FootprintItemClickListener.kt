/*
 * Toggles one footprint row's choice, then keeps the fragment's "全选" box in step with it. The box
 * is unchecked if any row is unchosen and checked otherwise, which includes an empty list.
 */
package com.obsato.mine.adapter

import android.view.View
import com.obsato.mine.R

/**
 * 我的 - 足迹 - 单个item选中点击事件
 */
class FootprintItemClickListener(private val adapter: FootprintListAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val owner = adapter.owner ?: return
        val frag = owner.fragment

        val hotel = frag.adapter.items[position]
        hotel.isChoose = !frag.adapter.items[position].isChoose
        // The payload R.id.iv_choose requests a partial rebind of just that row.
        frag.adapter.notifyItemChanged(position, R.id.iv_choose)

        // 全部选中时勾选“全选”
        val hotelList = frag.adapter.items
        for (history in hotelList) {
            if (!history.isChoose) {
                // Only the box changes here; the other rows keep their selection.
                frag.isSyncingCheckAll = true
                frag.binding!!.checkAll.isChecked = false
                frag.isSyncingCheckAll = false
                return
            }
        }
        frag.isSyncingCheckAll = true
        frag.binding!!.checkAll.isChecked = true
        frag.isSyncingCheckAll = false
    }
}

/*
 * One click listener class for OrderSearchActivity whose integer action picks the effect. Action 0
 * empties the search box and shows only the history area, actions 1 and 2 both remove the stored
 * keyword history from the "order" MMKV store and redraw it, and any other value closes the
 * activity.
 */
package com.obsato.order

import android.view.View
import com.tencent.mmkv.MMKV

class OrderSearchClickListener(
    private val activity: OrderSearchActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // 清空搜索内容，显示搜索历史
            0 -> {
                activity.binding.editSearch.text?.clear()
                // Only the history layout stays visible. The results, empty and error states are
                // all hidden.
                activity.binding.llFilter.visibility = View.VISIBLE
                activity.binding.refreshLay.visibility = View.GONE
                activity.binding.emptyLayout.root.visibility = View.GONE
                activity.binding.errorLayout.root.visibility = View.GONE
                activity.refreshHistory()
            }

            // 清除搜索历史
            1 -> {
                // The key is removed before refreshHistory runs, so the redraw happens after the
                // stored history is gone.
                MMKV.mmkvWithID("order").remove("keyword_history")
                activity.refreshHistory()
            }

            2 -> {
                MMKV.mmkvWithID("order").remove("keyword_history")
                activity.refreshHistory()
            }

            else -> {
                activity.finish()
            }
        }
    }
}

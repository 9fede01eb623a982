package com.obsato.hotel

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.obsato.order.adapter.OrderAdapter
import com.obsato.order.entity.OrderEntity

/**
 * Merged listener; kind picks the behaviour. Kinds 7 (order home) and 8 (online invoice) pad their
 * view by the system bars; kind 12 gives the order list's view types: hotel rows
 * [OrderAdapter.HOTEL_TYPE], any other row -1.
 */
class WindowInsetsListener(val kind: Int) : OnApplyWindowInsetsListener,
    BaseMultiItemAdapter.OnItemViewTypeListener<OrderEntity.DataEntity> {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }

    override fun onItemViewType(position: Int, list: List<OrderEntity.DataEntity>): Int =
        if (list[position].orderBusiness == OrderAdapter.HOTEL_TYPE) OrderAdapter.HOTEL_TYPE else -1
}

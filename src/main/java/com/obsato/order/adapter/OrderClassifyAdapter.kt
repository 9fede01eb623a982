/*
 * Binds filter groups, each a titled row holding a nested three-column grid of options. Each bind
 * of a group with options installs a fresh OrderFilterAdapter on the nested list. That adapter's
 * item clicks go through a CallbackDispatcher built with it and this outer adapter.
 */
package com.obsato.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.design.R
import com.obsato.order.SearchActivityHolder
import com.obsato.order.databinding.ItemOrderFilterGroupBinding
import com.obsato.order.entity.OrderFilterEntity
import com.obsato.utils.CommonUtils
import com.obsato.widget.decoration.GridItemDecoration
import app.listener.CallbackDispatcher

class OrderClassifyAdapter: BaseQuickAdapter<OrderFilterEntity.DataEntity, OrderClassifyAdapter.VH>() {

    var optionSelector: SearchActivityHolder? = null

    class VH private constructor(val binding: ItemOrderFilterGroupBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        constructor(parent: ViewGroup) : this(
            ItemOrderFilterGroupBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: OrderFilterEntity.DataEntity?) {
        if (item == null) {
            return
        }
        holder.binding.tvTitle.text = item.title
        // A group with a null or empty option list shows only its title, and the nested list is
        // left as it was.
        if (item.options.isNullOrEmpty()) {
            return
        }
        // A new grid manager is set on every bind, so each group lays out its options three per
        // row.
        val manager = GridLayoutManager(context, 3)
        val filterList = holder.binding.rvFilter
        filterList.layoutManager = manager
        // Holders are recycled, so the spacing decoration is added only while the list has none;
        // otherwise each rebind would stack another 6 dp gap.
        if (filterList.itemDecorationCount == 0) {
            filterList.addItemDecoration(
                GridItemDecoration(
                    CommonUtils.dpToPx(6, context),
                    ContextCompat.getColor(context, R.color.design_transparent)
                )
            )
        }
        val filterAdapter = OrderFilterAdapter()
        filterList.adapter = filterAdapter
        val dispatcher = CallbackDispatcher(18, filterAdapter, this)
        filterAdapter.setOnItemClickListener { a, v, pos -> dispatcher.onItemClick(a, v, pos) }
        filterAdapter.submitList(item.options)

    }

    companion object {
        const val classifyType = 0
    }
}

/*
 * Binds each filter group as an optional title, an optional subtitle and a three-column grid of
 * its sub-filters. A tap on a grid cell flips that sub-filter's isChoose flag and redraws the
 * cell. The tap also updates the screen fragment's selectedFilters, then reports to its
 * filterCallback through onScreenConfirmed with false. The fragment field must be set before taps
 * for this sync to happen.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.hotel.R
import com.obsato.hotel.databinding.ItemHotelScreenGroupBinding
import com.obsato.hotel.entity.HotelScreenEntity
import com.obsato.hotel.entity.HotelScreenParams
import com.obsato.hotel.fragment.HotelScreenFragmentHolder

class HotelScreenGroupAdapter : BaseQuickAdapter<HotelScreenEntity.DataEntity, HotelScreenGroupAdapter.VH>() {

    /**
     * While this is null, taps only flip the flag and redraw the cell.
     */
    var fragment: HotelScreenFragmentHolder? = null

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_hotel_screen_group, parent, false)
    ) {
        val binding: ItemHotelScreenGroupBinding = ItemHotelScreenGroupBinding.bind(itemView)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: HotelScreenEntity.DataEntity?) {
        val data = item ?: return
        // 设置显示名称
        if (data.name.isNullOrEmpty()) {
            // A null or empty name clears the title and hides it, so the layout closes up. The
            // subtitle below follows the same rule.
            holder.binding.tvName.setText("")
            holder.binding.tvName.visibility = View.GONE
        } else {
            holder.binding.tvName.visibility = View.VISIBLE
            holder.binding.tvName.text = data.name
        }

        // 设置二级显示名称
        if (data.subName.isNullOrEmpty()) {
            holder.binding.tvSubName.setText("")
            holder.binding.tvSubName.visibility = View.GONE
        } else {
            holder.binding.tvSubName.visibility = View.VISIBLE
            holder.binding.tvSubName.text = data.subName
        }

        // 设置能看到多少个子项数目/设置布局管理
        val gridManager = GridLayoutManager(context, 3)
        // Three columns, so, for example, seven sub-filters fill three rows as 3, 3 and 1.
        holder.binding.rvSecond.layoutManager = gridManager
        // 标签适配器
        val adapter = HotelScreenGridAdapter()
        // A new grid adapter is made on every bind, so the listener below refers to this group's
        // adapter only.
        holder.binding.rvSecond.adapter = adapter
        // 点击二级条件时切换其选中状态，并同步到筛选页的已选条件（立即生效）
        adapter.setOnItemClickListener { _, _, clickPosition ->
            val second = adapter.getItem(clickPosition) ?: return@setOnItemClickListener
            // The flag is changed on the entity inside data.subFilters itself, so it stays the
            // same when the group is bound again.
            second.isChoose = !second.isChoose
            adapter.notifyItemChanged(clickPosition)
            // 取消勾选只去掉该项条件，其余条件（含快捷筛选）原样交回，筛选页不会把它们清空
            fragment?.fragment?.let { screenFragment ->
                if (second.isChoose) screenFragment.selectedFilters?.add(second)
                else screenFragment.selectedFilters?.remove(second)
                // Without a filterCallback, only selectedFilters changes and nothing is reported.
                val callback = screenFragment.filterCallback ?: return@let
                val filters = callback.activity.filterList
                // Removal matches by equals against a new FilterEntity. For example, unchecking
                // typeId 3, filterId 7 removes FilterEntity(3, 7) from the activity's filterList.
                if (!second.isChoose) filters.remove(HotelScreenParams.FilterEntity(second.typeId, second.filterId))
                // Checking an option passes the fragment's selectedFilters list. Unchecking passes
                // the remaining filterList entries, each rebuilt as a SecondEntity from its typeId
                // and filterId.
                callback.onScreenConfirmed(if (second.isChoose) screenFragment.selectedFilters
                    else ArrayList(filters.map { HotelScreenEntity.SecondEntity(it.typeId, it.filterId) }), false)
            }
        }
        // The list is submitted after the listener is in place, so a cell can be tapped as soon as
        // it is drawn.
        adapter.submitList(data.subFilters)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)
}

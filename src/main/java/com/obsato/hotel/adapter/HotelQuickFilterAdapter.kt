/*
 * Shows quick-filter labels in a row and sets each label's margins from its position, so the row
 * has 12dp at both outer edges and 4dp between labels. The text colour and background follow the
 * item's isChoose flag. Toggling that flag and notifying the adapter is left to the code that owns
 * the list.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.design.R as DesignR
import com.obsato.hotel.R
import com.obsato.hotel.databinding.ItemHotelScreenLabelBinding
import com.obsato.hotel.entity.HotelScreenEntity
import com.obsato.utils.CommonUtils

/**
 * 描述: {快速筛选}
 */
class HotelQuickFilterAdapter : BaseQuickAdapter<HotelScreenEntity.DataEntity, HotelQuickFilterAdapter.VH>() {

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_hotel_screen_label, parent, false)
    ) {
        val binding: ItemHotelScreenLabelBinding = ItemHotelScreenLabelBinding.bind(itemView)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: HotelScreenEntity.DataEntity?) {
        val data = item ?: return
        // 设置 margin
        val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams
        // The cast expects the root's params to be RecyclerView.LayoutParams. The branches are
        // tried in order: with three items, position 0 gets 12/0dp, position 1 gets 4/0dp and
        // position 2 gets 4/12dp. With a single item, position 0 matches the first branch, so its
        // end margin stays 0.
        when (position) {
            0 -> {
                layoutParams.marginStart = CommonUtils.dpToPx(12, context)
                // Margins of zero are set explicitly, so a recycled view drops a margin it was
                // given at an earlier position.
                layoutParams.marginEnd = CommonUtils.dpToPx(0, context)
            }

            // itemCount is read at bind time. A row bound as the last one keeps its 12dp end
            // margin until it is bound again.
            itemCount - 1 -> {
                layoutParams.marginStart = CommonUtils.dpToPx(4, context)
                layoutParams.marginEnd = CommonUtils.dpToPx(12, context)
            }

            else -> {
                layoutParams.marginStart = CommonUtils.dpToPx(4, context)
                layoutParams.marginEnd = CommonUtils.dpToPx(0, context)
            }
        }

        // 重设布局
        holder.binding.root.layoutParams = layoutParams

        // 设置文本
        val name = data.name
        holder.binding.tvLabel.text = name

        // 根据当前是否选中设置字体颜色
        if (data.isChoose) {
            // A chosen label takes the theme colour. Any other label falls back to the primary
            // colour below.
            holder.binding.tvLabel.setTextColor(ContextCompat.getColor(context, DesignR.color.design_theme))
        } else {
            holder.binding.tvLabel.setTextColor(ContextCompat.getColor(context, DesignR.color.design_primary))
        }

        // 根据当前是否选中贴不同的背景
        holder.binding.root.setBackgroundResource(
            if (data.isChoose) {
                R.drawable.hotel_list_label_selected_bg
            } else {
                R.drawable.hotel_list_label_bg
            }
        )
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)
}

/*
 * Shows each screening option as a tag whose colors follow the item's isChoose flag.
 * onCreateViewHolder builds a VH that inflates and binds the row. onBindViewHolder then writes the
 * name and sets both the text color and the background color on every call, so a reused row never
 * keeps the previous item's colors.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.design.DesignResources
import com.obsato.hotel.HotelResources
import com.obsato.hotel.databinding.ItemHotelScreenTagBinding
import com.obsato.hotel.entity.HotelScreenEntity

class HotelScreenTagAdapter : BaseQuickAdapter<HotelScreenEntity.DataEntity, HotelScreenTagAdapter.VH>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: HotelScreenEntity.DataEntity?
    ) {
        // Colors are resolved through the adapter's context with ContextCompat.getColor, which
        // turns a color resource into an int color.
        val context = this.context

        // Nothing is bound for a null item. Inside apply, name and isChoose refer to the entity.
        item?.apply {
            // 设置文本内容
            holder.binding.tvTag.text = name

            // 根据isChoose状态设置样式
            if (isChoose) {
                // 选中状态
                holder.binding.tvTag.setTextColor(ContextCompat.getColor(context, DesignResources.color.design_theme))
                // Each branch sets both the text color and the background. Dropping either one
                // would let a recycled row show a mix of the two states.
                holder.binding.tagBackground.setBackgroundColor(ContextCompat.getColor(context, DesignResources.color.design_white)) // 选中时背景为白色
            } else {
                // 未选中状态
                holder.binding.tvTag.setTextColor(ContextCompat.getColor(context, DesignResources.color.design_primary))
                holder.binding.tagBackground.setBackgroundColor(ContextCompat.getColor(context,DesignResources.color.design_gray_sixth)) // 未选中时背景为灰色
            }
        }
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches item views itself.
     * The binding then wraps that inflated itemView.
     */
    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            HotelResources.layout.item_hotel_screen_tag,
            parent,
            false
        )
    ) {
        val binding: ItemHotelScreenTagBinding
        init {
            binding = ItemHotelScreenTagBinding.bind(itemView)
        }
    }


}

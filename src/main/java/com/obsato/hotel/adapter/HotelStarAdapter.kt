/*
 * Renders star and price filter entries whose two text lines and background switch between a
 * selected and a normal look according to isChoose. onCreateViewHolder builds a VH that inflates
 * item_hotel_filter_star and binds it. onBindViewHolder sets both texts, both text colors and the
 * root background on every call, so a reused cell shows only the current item's state.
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
import com.obsato.hotel.databinding.ItemHotelFilterStarBinding
import com.obsato.hotel.entity.HotelPriceStarEntity

class HotelStarAdapter : BaseQuickAdapter<HotelPriceStarEntity.StarEntity, HotelStarAdapter.VH>() {

    /**
     * Inflation uses attachToRoot false because RecyclerView adds the view itself. The binding
     * then wraps that inflated itemView.
     */
    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            HotelResources.layout.item_hotel_filter_star,
            parent,
            false
        )
    ) {
        val binding: ItemHotelFilterStarBinding
        init {
            binding = ItemHotelFilterStarBinding.bind(itemView)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: HotelPriceStarEntity.StarEntity?
    ) {
        val context = this.context
        // Nothing is bound for a null item. Inside apply, text and desc are the entity's
        // properties, not the TextView's own text.
        item?.apply {
            // 设置文本内容
            holder.binding.tvStar.text = text
            holder.binding.tvType.text = desc

            // When selected, both lines use design_theme. When unselected, the star line uses
            // design_primary and the type line design_gray_primary, so the two lines differ in
            // color only in the normal state.
            if (isChoose) {

                holder.binding.tvStar.setTextColor(ContextCompat.getColor(context, DesignResources.color.design_theme))
                holder.binding.tvType.setTextColor(ContextCompat.getColor(context,
                    DesignResources.color.design_theme))
            } else {
                // 恢复默认颜色
                holder.binding.tvStar.setTextColor(ContextCompat.getColor(context, DesignResources.color.design_primary))
                holder.binding.tvType.setTextColor(ContextCompat.getColor(context,DesignResources.color.design_gray_primary))
            }

            // 设置项目的背景
            val backgroundResource = if (isChoose) {
                // 选中状态的背景
                HotelResources.drawable.hotel_filter_item_selected_bg
            } else {
                // 正常状态的背景
                HotelResources.drawable.hotel_filter_item_normal_bg
            }
            // The background follows the same flag as the colors. It is set on the root, so the
            // whole cell changes rather than only its text.
            holder.binding.root.setBackgroundResource(backgroundResource)
        }
    }
}

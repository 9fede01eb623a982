/*
 * Shows price options as list rows, each with its text, and marks the chosen ones by switching the
 * text colour and the row background on the item's isChoose flag. The adapter keeps no selection
 * state of its own. Whoever owns the list must flip isChoose and notify the adapter before a row
 * redraws.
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
import com.obsato.hotel.databinding.ItemHotelFilterPriceBinding
import com.obsato.hotel.entity.HotelPriceStarEntity

class HotelPriceAdapter : BaseQuickAdapter<HotelPriceStarEntity.PriceEntity, HotelPriceAdapter.VH>() {

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_hotel_filter_price, parent, false)
    ) {
        val binding: ItemHotelFilterPriceBinding = ItemHotelFilterPriceBinding.bind(itemView)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: HotelPriceStarEntity.PriceEntity?) {
        // A null item returns before anything is set, so a recycled row keeps whatever it showed
        // at its last bind.
        val price = item ?: return
        // 设置文字
        holder.binding.tvPrice.text = price.text
        // 根据当前是否选中设置字体颜色
        val textColor = if (price.isChoose) {
            ContextCompat.getColor(context, DesignR.color.design_theme)
        } else {
            ContextCompat.getColor(context, DesignR.color.design_black)
        }
        // Colour and background are both set on every bind, so a recycled holder never carries
        // over the chosen look of another row.
        holder.binding.tvPrice.setTextColor(textColor)

        // 根据当前是否选中贴不同的背景
        holder.binding.root.setBackgroundResource(
            if (price.isChoose) {
                R.drawable.hotel_filter_item_selected_bg
            } else {
                R.drawable.hotel_filter_item_normal_bg
            }
        )
    }

    /**
     * The holder inflates from the parent's context, not from the context passed in here.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)
}

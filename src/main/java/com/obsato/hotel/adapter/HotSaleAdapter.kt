/*
 * Binds hot-selling hotels into cards with an image, a name and a three-part price line built by
 * appending styled pieces to tvPrice.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.design.R
import com.obsato.hotel.databinding.ItemHotSaleHotelBinding
import com.obsato.hotel.entity.HotelEntity
import com.obsato.imgloader.load

class HotSaleAdapter : BaseQuickAdapter<HotelEntity, HotSaleAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: HotelEntity?) {
        // A null item returns early, so a recycled holder keeps whatever it showed before.
        if (item == null) return
        val binding = holder.binding
        // A null image URL is replaced by an empty string. The same square placeholder drawable
        // serves as both the placeholder and the error image, and the block returns this to hand
        // back the configured options.
        binding.ivHotel.load(item.hotelImgUrl ?: "") {
            hardwareEnabled = true
            placeholderResId = com.obsato.hotel.R.drawable.hotel_square_placeholder_img
            errorResId = com.obsato.hotel.R.drawable.hotel_square_placeholder_img
            this
        }
        binding.tvHotelName.text = item.hotelName
        // Clearing first is required because the holder is reused, and the appends below would
        // otherwise add to the previous hotel's price.
        binding.tvPrice.text = ""
        //货币符号
        binding.tvPrice.append(
            item.currencySym ?: "￥",
            ContextCompat.getColor(context, R.color.design_theme),
            textSize = 10, isBold = false
        )
        //金额
        binding.tvPrice.append(
            item.hotelPrice ?: "", ContextCompat.getColor(
                context,
                R.color.design_theme
            ), textSize = 16, isBold = true
        )
        // Traced: with currencySym null and hotelPrice "299", the line is a size-10 "￥", a bold
        // size-16 "299" and then the size-10 hotel_from_start text, all in the theme colour.
        binding.tvPrice.append(
            context.getString(com.obsato.hotel.R.string.hotel_from_start),
            ContextCompat.getColor(context, R.color.design_theme),
            textSize = 10, isBold = false
        )
    }

    class VH(val binding: ItemHotSaleHotelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflated without attaching; RecyclerView attaches the view itself.
         */
        constructor(parent: ViewGroup) : this(bind(parent))

        private companion object {
            private fun bind(parent: ViewGroup): ItemHotSaleHotelBinding {
                return ItemHotSaleHotelBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
        }
    }
}

/*
 * Binds recommended-hotel entries into list rows by loading a main image and building styled name
 * and price text with ColorfulTextView appends. Each optional field decides whether its view is
 * shown. On every bind, each view is either set again or hidden, so a recycled row shows none of
 * the previous hotel's values. Each holder inflates and binds its row layout once, when it is
 * created.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.icu.text.DecimalFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.design.R as DesignR
import com.obsato.hotel.R
import com.obsato.hotel.databinding.ItemRecommendHotelBinding
import com.obsato.hotel.entity.RecommendHotelEntity
import com.obsato.imgloader.load
import com.obsato.widget.ColorfulTextView
import com.obsato.widget.R as WidgetR

class RecommendHotelAdapter :
    BaseQuickAdapter<RecommendHotelEntity.HotelInfo, RecommendHotelAdapter.VH>() {

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: RecommendHotelEntity.HotelInfo?
    ) {
        // A null item leaves the holder exactly as it was.
        if (item == null) return
        with(holder.binding) {
            // A missing image URL becomes an empty string, and the same placeholder drawable
            // covers both loading and failure. The block ends by returning its configured
            // receiver.
            ivHotel.load(item.mainImage.orEmpty()) {
                hardwareEnabled = true
                placeholderResId = WidgetR.drawable.icon_common_placeholder_img
                errorResId = WidgetR.drawable.icon_common_placeholder_img
                this
            }
            if (item.categoryDesc.isNullOrEmpty()) {
                tvHotelName.text = ""
                tvHotelName.append(
                    item.hotelName.orEmpty(),
                    color = ContextCompat.getColor(context, DesignR.color.design_black),
                    textSize = 14,
                    isBold = true
                )
            } else {
                // The name is 14-size bold black. When a category exists, it follows the name
                // after a space, at size 10 in secondary gray.
                tvHotelName.text = ""
                val view: ColorfulTextView = tvHotelName.append(
                    item.hotelName,
                    color = ContextCompat.getColor(context, DesignR.color.design_black),
                    textSize = 14,
                    isBold = true
                )
                view.append(" ")
                view.append(
                    item.categoryDesc,
                    color = ContextCompat.getColor(
                        context,
                        DesignR.color.design_gray_secondary
                    ),
                    textSize = 10,
                    isBold = false
                )
            }
            if (item.distance.isNullOrEmpty()) {
                tvHotelDistance.isVisible = false
            } else {
                tvHotelDistance.isVisible = true
                tvHotelDistance.text = item.distance
            }
            // Score and description are joined by a space. For example, score "4.8" with
            // description "Excellent" gives "4.8 Excellent", and with no description the text is
            // just "4.8".
            if (item.serviceScore.isNullOrEmpty()) {
                tvHotelScore.isVisible = false
            } else {
                tvHotelScore.isVisible = true
                tvHotelScore.text =
                    item.serviceScore + (if (item.serviceScoreDesc.isNullOrEmpty()) "" else " ${item.serviceScoreDesc}")
            }
            tvHotelAddress.text = item.address
            // minPrice is converted to Double and formatted with at most one decimal, so 299.0
            // shows as "299" and 299.56 as "299.6". A null minPrice leaves price null, which hides
            // the price view.
            val price = item.minPrice?.toDouble()?.let { DecimalFormat("0.#").format(it) }
            if (price.isNullOrEmpty()) {
                tvHotelPrice.isVisible = false
            } else {
                tvHotelPrice.isVisible = true
                tvHotelPrice.text = ""
                tvHotelPrice.append(
                    item.currency ?: "￥",
                    color = ContextCompat.getColor(context, DesignR.color.design_primary),
                    textSize = 10,
                    isBold = false
                )
                    .append(
                        price,
                        color = ContextCompat.getColor(context, DesignR.color.design_primary),
                        textSize = 16,
                        isBold = true
                    )
                    .append(
                        context.getString(R.string.hotel_from_start),
                        color = ContextCompat.getColor(context, DesignR.color.design_primary),
                        textSize = 10,
                        isBold = false
                    )
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        // The holder inflates its row from the parent's context.
        return VH(parent)
    }


    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recommend_hotel, parent, false)
    ) {
        /**
         * The binding is created once per holder, so later binds reuse the same view references.
         */
        val binding = ItemRecommendHotelBinding.bind(itemView)
    }
}

/*
 * Shows hotel facilities as an icon loaded from iconUrl next to a title. Each bind asks
 * ImageLoadHelper to load into the row's icon view, with the same common drawable set as both the
 * placeholder and the error image. The view holder looks up iv_icon and then tv_facilities,
 * throwing a NullPointerException that names the first missing id.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.hotel.R
import com.obsato.hotel.databinding.ItemHotelDetailFacilitiesBinding
import com.obsato.hotel.entity.HotelDetailEntity
import com.obsato.imgloader.ImageLoadHelper
import com.obsato.widget.R as WidgetR

//设施标签
class HotelFacilitiesAdapter : BaseQuickAdapter<HotelDetailEntity.FacilityInfoEntity, HotelFacilitiesAdapter.VH>() {
    override fun onBindViewHolder(
        holder: VH, position: Int, item: HotelDetailEntity.FacilityInfoEntity?
    ) {
        // A null item returns without touching the views.
        val entity = item ?: return
        val binding = holder.binding
        // A null iconUrl is passed as an empty string, so the loader always receives a non-null
        // value. The configuration block ends with this, returning the configured receiver as its
        // result.
        ImageLoadHelper.load(binding.iconImage, entity.iconUrl ?: "") {
            hardwareEnabled = true
            placeholderResId = WidgetR.drawable.icon_common_placeholder_img
            errorResId = WidgetR.drawable.icon_common_placeholder_img
            this
        }
        binding.titleText.text = entity.title
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): VH = VH(parent)

    //适配器视图持有类
    class VH private constructor(val binding: ItemHotelDetailFacilitiesBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.rootLayout) {
        constructor(parent: ViewGroup) : this(parent.run {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_hotel_detail_facilities, parent, false)
            var id = R.id.iv_icon
            val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (iconImage != null) {
                id = R.id.tv_facilities
                val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (titleText != null) {
                    // Reached only when both views are found; the root is then cast to
                    // ConstraintLayout.
                    return@run ItemHotelDetailFacilitiesBinding(view as ConstraintLayout, iconImage, titleText)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        })
    }
}

/*
 * Shows hot cities as labels and marks the one whose cityId matches the city checked in HotelCache
 * with theme-colored text and a selected background. The checked city is read once, when the
 * adapter is created. The view holder finds tv_city by hand and throws a NullPointerException
 * naming it if it is absent.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.design.R as DesignR
import com.obsato.hotel.R
import com.obsato.hotel.databinding.ItemHotelHotCityBinding
import com.obsato.hotel.entity.HotelCityEntity
import app.hotel.storage.HotelCache

//热门城市标签
class HotelHotCityAdapter : BaseQuickAdapter<HotelCityEntity.CityEntity, HotelHotCityAdapter.VH>() {
    /**
     * Captured at construction, so a city checked later is not reflected until a new adapter is
     * made. It is null when HotelCache returns no checked city.
     */
    @JvmField
    val selectedCityId = HotelCache.getCheckedCity()?.cityId

    override fun onBindViewHolder(
        holder: VH, position: Int, item: HotelCityEntity.CityEntity?
    ) {
        val item = item ?: return
        val binding = holder.binding

        binding.hotCityText.text = item.cityName
        // Both the text color here and the background below depend on this match, and both are set
        // on every bind so recycled rows are reset.
        val selected = item.cityId == selectedCityId
        binding.hotCityText.setTextColor(
            ContextCompat.getColor(
                context, if (selected) DesignR.color.design_theme else DesignR.color.design_black
            )
        )
        binding.rootLayout.setBackgroundResource(
            if (item.cityId == selectedCityId) R.drawable.hotel_filter_item_selected_bg
            else R.drawable.hotel_filter_item_normal_bg
        )
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    class VH private constructor(val binding: ItemHotelHotCityBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.rootLayout) {
        constructor(parent: ViewGroup) : this(parent.run {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hotel_hot_city, parent, false)
            val id = R.id.tv_city
            val hotCityText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            ItemHotelHotCityBinding(view as ConstraintLayout, hotCityText)
        })
    }
}

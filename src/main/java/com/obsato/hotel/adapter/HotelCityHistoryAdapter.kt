/*
 * Shows each history entry as a single text row with its showName. The view holder inflates
 * item_hotel_city_history and finds tv_condition by hand. If that view is missing, it throws a
 * NullPointerException that names the id.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.hotel.R
import com.obsato.hotel.databinding.ItemHotelCityHistoryBinding
import com.obsato.hotel.entity.HotelPoiHistoryEntity

class HotelCityHistoryAdapter : BaseQuickAdapter<HotelPoiHistoryEntity, HotelCityHistoryAdapter.VH>() {
    override fun onBindViewHolder(
        holder: VH, position: Int, item: HotelPoiHistoryEntity?
    ) {
        // A null item returns early, so the recycled row keeps its old text.
        val item = item ?: return
        holder.binding.cityNameText.text = item.showName
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    class VH private constructor(val binding: ItemHotelCityHistoryBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        constructor(parent: ViewGroup) : this(parent.run {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hotel_city_history, parent, false)
            val id = R.id.tv_condition
            val cityNameText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The root cast throws a ClassCastException if the layout's root is not a
            // ConstraintLayout.
            ItemHotelCityHistoryBinding(view as ConstraintLayout, cityNameText)
        })
    }
}

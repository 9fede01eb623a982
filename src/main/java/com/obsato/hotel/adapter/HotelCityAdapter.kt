/*
 * Lists cities and marks the one stored as checked in HotelCache. The matching row gets the theme
 * text colour and a visible selected icon, and every other row gets black text with the icon
 * hidden.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.hotel.storage.HotelCache
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.design.R
import com.obsato.hotel.databinding.ItemHotelCityBinding
import com.obsato.hotel.entity.HotelCityEntity

class HotelCityAdapter : BaseQuickAdapter<HotelCityEntity.CityEntity, HotelCityAdapter.VH>() {
    /**
     * Read once when the adapter is constructed, so a city checked later only shows once a new
     * adapter is created.
     */
    private val currentCityId = HotelCache.getCheckedCity()?.cityId
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: HotelCityEntity.CityEntity?) {
        // A null item returns early, leaving the recycled row's earlier text and styling in place.
        if (item == null) return
        val binding = holder.binding
        binding.tvCity.text = item.cityName
        // Colour and icon are set in both branches, so a recycled row never keeps a stale
        // highlight. For example, with cached cityId 5, only the row whose cityId equals 5 is
        // shown in the theme colour with its icon visible.
        binding.tvCity.setTextColor(if (item.cityId == currentCityId) {
            ContextCompat.getColor(context, R.color.design_theme)
        } else {
            ContextCompat.getColor(context, R.color.design_black)
        })
        if (item.cityId == currentCityId) {
            binding.ivSelected.visibility = View.VISIBLE
        } else {
            binding.ivSelected.visibility = View.GONE
        }
    }

    class VH(val binding: ItemHotelCityBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflated without attaching; RecyclerView attaches the row itself.
         */
        constructor(parent: ViewGroup) : this(bind(parent))

        private companion object {
            private fun bind(parent: ViewGroup): ItemHotelCityBinding {
                return ItemHotelCityBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
        }
    }
}

/*
 * Feeds banner images into a youth banner carousel. The list goes straight to BannerAdapter, each
 * page inflates one image view, and binding loads the entry's imageUrl. The home banner background
 * serves as both the placeholder and the error drawable.
 */
package com.obsato.hotel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsato.hotel.R
import com.obsato.hotel.databinding.ItemHotelHomeBannerBinding
import com.obsato.hotel.entity.BannerEntity
import com.obsato.imgloader.load
import com.youth.banner.adapter.BannerAdapter

class HotelBannerAdapter(list: List<BannerEntity.BannerImageEntity>) :
    BannerAdapter<BannerEntity.BannerImageEntity, HotelBannerAdapter.VH>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindView(
        holder: VH,
        data: BannerEntity.BannerImageEntity?,
        position: Int,
        size: Int
    ) {
        // With no pages there is nothing to show, so binding stops before touching the view.
        if (size == 0) return
        val binding = holder.binding
        // data may be null; the URL then falls back to an empty string instead of failing on a
        // null dereference.
        binding.ivBanner.load(data?.imageUrl ?: "") {
            hardwareEnabled = true
            placeholderResId = R.drawable.hotel_home_banner_bg
            errorResId = R.drawable.hotel_home_banner_bg
            this
        }
    }

    class VH(val binding: ItemHotelHomeBannerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflated without attaching, because RecyclerView adds the page view itself.
         */
        constructor(parent: ViewGroup) : this(bind(parent))

        private companion object {
            private fun bind(parent: ViewGroup): ItemHotelHomeBannerBinding {
                return ItemHotelHomeBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
        }
    }
}

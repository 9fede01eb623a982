/*
 * Handles taps in the price preset and star lists of the price-and-star panel: type 0 is prices
 * and any other value is stars. A price tap makes that preset the only chosen one, shows its text,
 * moves the range bar to match and re-applies the filter. A star tap toggles that entry, so
 * several stars can be chosen at once.
 */
package com.obsato.hotel.fragment

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.hotel.databinding.FragmentHotelScreenPriceStarBinding
import com.obsato.hotel.entity.HotelPriceStarEntity

class HotelPriceStarClickListener(private val fragment: HotelPriceStarFragment, private val type: Int) {

    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                for ((index, pos) in fragment.priceAdapter.items.withIndex()) {
                    (pos as HotelPriceStarEntity.PriceEntity).isChoose = index == position
                }
                fragment.priceAdapter.notifyDataSetChanged()
                // This is set before setProgress below so that HotelPriceRangeListener skips the
                // resulting callback instead of clearing this preset.
                fragment.priceChanged = true

                fragment.selectedPrice = fragment.priceAdapter.items[position] as HotelPriceStarEntity.PriceEntity
                (fragment.binding!! as FragmentHotelScreenPriceStarBinding).tvSelectPrice.text = fragment.selectedPrice?.text
                // Bar positions are prices divided by 50: a preset with low 300 and no high gives
                // setProgress(6, 6).
                val low =
                    fragment.selectedPrice?.low?.toFloat()!! / 50
                // Without an upper bound the range ends at the lower bound
                val high =
                    (if (fragment.selectedPrice?.high == null) fragment.selectedPrice?.low?.toFloat()!! else fragment.selectedPrice?.high?.toFloat()!!) / 50
                (fragment.binding!! as FragmentHotelScreenPriceStarBinding).priceSeekbar.setProgress(low, high)
                fragment.applyStarFilter()
            }
            else -> {
                val checked = (fragment.starAdapter.items[position] as HotelPriceStarEntity.StarEntity).isChoose
                (fragment.starAdapter.items[position] as HotelPriceStarEntity.StarEntity).isChoose = !checked
                fragment.starAdapter.notifyItemChanged(position)
                fragment.applyStarFilter()
            }
        }
    }
}

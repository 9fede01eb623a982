/*
 * Turns drags on the price range bar into a price selection. Each bar step is 50 currency units;
 * the range is shown as text and any preset price choice in the fragment is cleared.
 */
package com.obsato.hotel.fragment

import com.obsato.hotel.databinding.FragmentHotelScreenPriceStarBinding
import com.obsato.hotel.entity.HotelPriceStarEntity
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

class HotelPriceRangeListener(private val fragment: HotelPriceStarFragment) :
    OnRangeChangedListener {

    override fun onRangeChanged(
        view: RangeSeekBar,
        min: Float,
        max: Float,
        isFromUser: Boolean
    ) {
        // The preset click listener sets priceChanged before it moves the bar itself, so the one
        // callback caused by that move is swallowed and the preset stays chosen.
        if (fragment.priceChanged) {
            fragment.priceChanged = false
            return
        }
        // Fractions are dropped before scaling: a bar value of 2.7 gives 2 × 50 = 100.
        val minPrice = min.toInt() * 50
        val maxPrice = max.toInt() * 50

        fragment.selectedPrice = HotelPriceStarEntity.PriceEntity(low = minPrice, high = maxPrice)
        (fragment.binding!! as FragmentHotelScreenPriceStarBinding).tvSelectPrice.text =
            "￥$minPrice-$maxPrice"

        fragment.clearPriceSelection()
    }

    // Touch callbacks are ignored
    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) = Unit

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) = Unit
}

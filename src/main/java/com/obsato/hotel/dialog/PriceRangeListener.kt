/*
 * Turns moves of the price range slider in HotelStarPriceDialog into the selected price range and
 * its label, then clears any preset price choice. The one change that follows the dialog setting
 * the slider itself is skipped.
 */
package com.obsato.hotel.dialog

import com.obsato.hotel.entity.HotelPriceStarEntity
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

// 只处理范围变化，其余回调为空实现
class PriceRangeListener(
    private val dialog: HotelStarPriceDialog
): OnRangeChangedListener {

    override fun onRangeChanged(
        view: RangeSeekBar,
        leftValue: Float,
        rightValue: Float,
        isFromUser: Boolean
    ) {
        if (dialog.isDefaultState) {
            dialog.isDefaultState = false
            return
        }

        // Each slider step is 50 and the fraction is dropped, so values 2.7 and 6.0 give ￥100-300.
        val lowPrice = leftValue.toInt() * 50
        val highPrice = rightValue.toInt() * 50

        dialog.selectedPrice = HotelPriceStarEntity.PriceEntity(
            low = lowPrice,
            high = highPrice
        )
        dialog.binding.tvSelectPrice.text = "￥$lowPrice-${highPrice}"

        dialog.clearPriceSelection()
    }

    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) = Unit

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) = Unit
}

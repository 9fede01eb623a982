package com.obsato.hotel.dialog

import com.obsato.hotel.entity.HotelPriceStarEntity
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import java.lang.reflect.Proxy
import proxy.NoOpInvocationHandler

// 只处理范围变化，其余回调交给空实现
class PriceRangeListener(
    private val dialog: HotelStarPriceDialog
): OnRangeChangedListener by (Proxy.newProxyInstance(
    OnRangeChangedListener::class.java.classLoader,
    arrayOf(OnRangeChangedListener::class.java),
    NoOpInvocationHandler
) as OnRangeChangedListener) {

    override fun onRangeChanged(
        view: RangeSeekBar,
        leftValue: Float,
        rightValue: Float,
        isFromUser: Boolean
    ) {
        // Skips only the one callback caused by code setting the slider, then resets the flag so
        // later changes count.
        if (dialog.isDefaultState) {
            dialog.isDefaultState = false
            return
        }

        // toInt truncates before scaling, so a value of 6.8 becomes 6, which gives 300.
        val lowPrice = leftValue.toInt() * 50
        val highPrice = rightValue.toInt() * 50

        dialog.selectedPrice = HotelPriceStarEntity.PriceEntity(
            low = lowPrice,
            high = highPrice
        )
        dialog.binding.tvPrice.text = "￥$lowPrice-${highPrice}"

        dialog.clearPriceSelection()
    }
}

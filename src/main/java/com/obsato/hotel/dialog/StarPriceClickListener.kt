/*
 * Handles taps on the star and price lists of HotelStarPriceDialog, chosen by mode. Mode 0 toggles
 * one star item. Any other mode makes the tapped price the only choice, shows its text and moves
 * the range slider to match.
 */
package com.obsato.hotel.dialog

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.hotel.entity.HotelPriceStarEntity

class StarPriceClickListener(
    private val dialog: HotelStarPriceDialog,
    private val mode: Int
) {

    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (mode == 0) {
            // 星级可多选：切换当前项的选中状态
            (dialog.starAdapter.items[position] as HotelPriceStarEntity.StarEntity).run { isChoose = !isChoose }
            dialog.starAdapter.notifyItemChanged(position)
        } else {
            // 价格单选：只保留当前项选中
            dialog.priceAdapter.items.forEachIndexed { i, item ->
                (item as HotelPriceStarEntity.PriceEntity).isChoose = (i == position)
            }
            // Refreshes the whole list because the item chosen before may be at any position.
            dialog.priceAdapter.notifyDataSetChanged()
            // 下面由代码设置滑块，跳过随之触发的一次范围回调
            dialog.isDefaultState = true

            val entity = dialog.priceAdapter.items[position] as HotelPriceStarEntity.PriceEntity
            dialog.selectedPrice = entity
            dialog.binding.tvSelectPrice.text = entity.text

            // Throws if the chosen price has no low value; for example, low 150 with no high puts
            // both slider thumbs at 3.
            val low = dialog.selectedPrice?.low!!.toFloat()
            // 没有上限时滑块右端与下限相同
            val high = dialog.selectedPrice.run {
                (if (this?.high == null) this?.low?.toFloat() else this.high?.toFloat())!!
            }
            // 滑块刻度以 50 为单位
            dialog.binding.priceSeekbar.setProgress((low / 50), (high / 50))
        }
    }

}

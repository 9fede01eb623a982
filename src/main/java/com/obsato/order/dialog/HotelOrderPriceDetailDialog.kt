/*
 * Shows a bottom sheet with a hotel order's price: a styled headline built from the night count,
 * the room count and the total, plus a list of price items. Everything happens in init: it
 * inflates the binding, builds the headline with chained append calls, sets up the list only when
 * data is present, and makes the close button dismiss the sheet.
 */
package com.obsato.order.dialog

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obsato.order.R
import com.obsato.order.activity.HotelOrderDetailActivity
import com.obsato.order.adapter.OrderHotelPriceDetailAdapter
import com.obsato.order.databinding.DialogOrderHotelPriceDetailBinding
import com.obsato.order.entity.HotelOrderDetailEntity

class HotelOrderPriceDetailDialog(
    activity: HotelOrderDetailActivity,
    totalPrice: String?,
    zeroCount: Int?,
    totalDay: Int?,
    data:List<HotelOrderDetailEntity.DetailInfo>?
) :
    BottomSheetDialog(activity, R.style.OrderBottomSheetDialog) {
    /**
     * Inflated lazily from the dialog's own layoutInflater; first used in init by setContentView,
     * so it exists before any view is touched.
     */
    private val binding: DialogOrderHotelPriceDetailBinding by lazy {
        DialogOrderHotelPriceDetailBinding.inflate(layoutInflater)
    }

    companion object {
        const val ZERO = 0
    }

    init {
        setContentView(binding.root)
        // The sheet cannot be hidden by dragging, so the close view is the sheet's own way out.
        behavior.isHideable = false
        binding.tvTotalPrice.text = ""
        // The headline is cleared first, then each append returns a value that the next call
        // chains on. For example, totalDay 2, zeroCount 1 and totalPrice "350" give "2晚、1间共 ￥350";
        // a null argument is written as the text "null".
        val priceView = binding.tvTotalPrice.append(
            "${totalDay}晚、",
            ContextCompat.getColor(activity, com.obsato.design.R.color.design_primary),
            14,
            true
        ).append(
            "${zeroCount}间共",
            ContextCompat.getColor(activity, com.obsato.design.R.color.design_primary),
            14,
            true
        )
        priceView.append(" ")
        priceView.append(
            "￥",
            ContextCompat.getColor(activity, com.obsato.design.R.color.design_primary),
            10,
            false
        ).append(
            "${totalPrice}",
            ContextCompat.getColor(activity, com.obsato.design.R.color.design_primary),
            24,
            true
        )
        // When data is null, the RecyclerView gets no layout manager or adapter and shows nothing.
        data?.let {
            val layoutManger = LinearLayoutManager(activity)
            binding.rvPrice.layoutManager = layoutManger
            val adapter = OrderHotelPriceDetailAdapter()
            binding.rvPrice.adapter = adapter
            adapter.submitList(data)
        }
        binding.closeView.setOnClickListener {
            dismiss()
        }
    }
}

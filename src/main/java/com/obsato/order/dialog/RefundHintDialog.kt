/*
 * Shows a bottom sheet that cannot be hidden, with the refund figures for a cancellation; the
 * whole amounts block is hidden when no data is given.
 */
package com.obsato.order.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obsato.order.R
import com.obsato.order.databinding.DialogRefundHintViewBinding
import com.obsato.order.entity.CancelReasonEntity

@SuppressLint("SetTextI18n")
class RefundHintDialog(context: Context, detailInfo: CancelReasonEntity.DataEntity?) :
    BottomSheetDialog(context,R.style.OrderBottomSheetDialog) {
    val binding: DialogRefundHintViewBinding by lazy {
        DialogRefundHintViewBinding.inflate(layoutInflater)
    }

    companion object {
        const val ZERO = 0
    }

    init {
        setContentView(binding.root)
        behavior.isHideable = false
        // Visibility is set before filling, so a null entity leaves the price section gone rather
        // than showing empty fields.
        binding.refundPriceLayout.visibility = if (detailInfo == null) View.GONE else View.VISIBLE
        detailInfo?.let {
            binding.tvRefundPrice.text = it.preRefundAmount
            // The deduction and the order total get currency prefixes, so a penalty of 20 becomes
            // "-￥20"; the refund amount is shown exactly as received.
            binding.tvDeductPrice.text = "-￥${it.penaltyToCustomerAmount}"
            binding.tvOrderPrice.text = "￥${it.totalAmount}"
        }
        binding.closeView.setOnClickListener {
            dismiss()
        }
    }
}

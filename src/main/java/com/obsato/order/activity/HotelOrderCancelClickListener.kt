/*
 * Routes clicks on the order-cancel screen by its type. Type 0 confirms and submits the
 * cancellation. Types 1 and 2 open a RefundHintDialog, with or without the activity's reasonData,
 * and any other type closes the screen.
 */
package com.obsato.order.activity

import android.view.View
import com.obsato.order.dialog.RefundHintDialog
import com.obsato.widget.dialog.UniversalDialog
import com.obsato.order.utils.DismissDialogLambda

class HotelOrderCancelClickListener(
    private val type: Int,
    private val activity: HotelOrderCancelActivity,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // The order of checks decides the message: a non-cancellable order is reported
                // before a missing reason.
                if (!activity.canCancel) {
                    activity.showToast("当前订单不可取消")
                } else if (activity.selectedReason == null) {
                    activity.showToast("请选择取消原因")
                } else {
                    val dialog = UniversalDialog(activity)
                    dialog.setTitle("温馨提示")
                    dialog.setDesc("确定要取消订单吗？")
                    dialog.setCancelButton("取消", DismissDialogLambda(dialog))
                    // submitCancel runs only after the user confirms, while the cancel button just
                    // dismisses the dialog.
                    dialog.setAffirmButton("确定") { activity.submitCancel() }
                    dialog.setCancelable(true)
                    dialog.show()
                }
            }

            1 -> {
                val refundData = activity.reasonData
                RefundHintDialog(activity, refundData).show()
            }

            2 -> {
                RefundHintDialog(activity, null).show()
            }

            else -> {
                activity.finish()
            }
        }
    }
}

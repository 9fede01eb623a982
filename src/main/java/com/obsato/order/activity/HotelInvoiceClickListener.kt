/*
 * Routes clicks on the hotel invoice screen by the type given at construction. Type 0 calls the
 * hotel phone after a CALL_PHONE permission request, and any other type closes the activity.
 */
package com.obsato.order.activity

import R.PermissionRequest
import android.view.View
import com.obsato.order.utils.CallPhoneAction
import com.obsato.permission.PermissionDialogHandler

class HotelInvoiceClickListener(
    private val type: Int,
    private val activity: HotelInvoiceActivity,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Nothing happens while the activity has no invoice loaded.
                activity.invoice?.let { info ->
                    val phone = info.hotelPhone
                    if (phone.isNullOrEmpty()) {
                        // A missing or empty number only shows a toast and asks for no permission.
                        activity.showToast("暂无联系方式")
                    } else {
                        PermissionRequest(activity).apply {
                            permission("android.permission.CALL_PHONE")
                            interceptor = PermissionDialogHandler()
                            request(CallPhoneAction(activity, phone))
                        }
                    }
                }
            }

            else -> {
                activity.finish()
            }
        }
    }
}

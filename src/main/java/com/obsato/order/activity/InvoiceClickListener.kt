/*
 * Handles clicks on the online invoice screen, picking its behaviour from the action code fixed at
 * construction: 0 closes the page, 1 calls the hotel, 2 unlocks the amount field, and any other
 * value validates and submits the form. It shares state with OnlineInvoiceActivity. pendingFlag
 * marks amount editing in progress, ready says a tax number is required, and the binding holds the
 * inputs. Submission stops at the first failed check with a toast, then next checks the email and
 * hands ApplyInvoiceParams to the activity's view model.
 */
package com.obsato.order.activity

import android.Manifest
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.obsato.order.entity.ApplyInvoiceParams
import com.obsato.order.utils.CallPhoneAction
import com.obsato.permission.PermissionDialogHandler
import R.PermissionRequest

class InvoiceClickListener(
    val activity: OnlineInvoiceActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // close the page
            0 -> {
                activity.finish()
            }
            // call the hotel
            1 -> {
                // Custom trips never place a call, and the call also needs orderInfo to be loaded;
                // otherwise the click does nothing.
                if ("customTrip" != activity.businessType) {
                    val orderInfo = activity.orderInfo
                    if (orderInfo != null) {
                        val callNumber = orderInfo.hotelPhone
                        if (callNumber.isNullOrEmpty()) {
                            activity.showToast("暂无联系方式")
                            return
                        }
                        // The CALL_PHONE permission is requested through a dialog handler, and the
                        // CallPhoneAction for this number is passed to request.
                        val request = PermissionRequest(activity)
                        request.permission(Manifest.permission.CALL_PHONE)
                        request.handler = PermissionDialogHandler()
                        request.request(CallPhoneAction(activity, callNumber))
                    }
                }
            }
            // start editing the invoice amount
            2 -> {
                // pendingFlag stops a second tap from redoing the setup while editing is active;
                // PriceEditorActionListener and PriceFocusChangeListener clear it when editing
                // ends.
                if (!activity.pendingFlag) {
                    activity.pendingFlag = true
                    activity.binding.editInvoicePrice.isEnabled = true
                    activity.binding.modifyPriceView.visibility = View.GONE
                    activity.binding.editInvoicePrice.requestFocus()
                    // Places the cursor after the last character, or at 0 when the text is null.
                    activity.binding.editInvoicePrice.setSelection(
                        activity.binding.editInvoicePrice.text?.length ?: 0
                    )
                    val inputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(
                        activity.binding.editInvoicePrice,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }
            }
            // validate the form and submit the invoice request
            else -> {
                val amountStr = activity.binding.editInvoicePrice.text.toString()
                // The amount is checked untrimmed, so surrounding spaces fail the format check.
                // The format accepts digits with an optional one- or two-digit fraction: "12.5"
                // passes, while "12.345" and ".5" get the format toast.
                if (amountStr.isEmpty()) {
                    activity.showToast("请输入开票金额")
                } else if (Regex("^[0-9]+(\\.[0-9]{1,2})?$").matches(amountStr)) {
                    val amount = amountStr.toDouble()
                    if (amount <= 0) {
                        activity.showToast("开票金额需大于0")
                    } else {
                        val topAmount = amountStr.toDouble()
                        val orderAmount = activity.orderInfo
                            ?.orderAmount
                            ?.toDouble()
                        // A missing order or order amount counts as 0.0, so any positive amount is
                        // then rejected. With orderAmount "300", "300.00" passes and "300.01"
                        // fails.
                        if (topAmount > (orderAmount ?: 0.0)) {
                            activity.showToast("开票金额不能大于订单金额")
                        } else {
                            val invoiceHead = editable(activity.binding.editInvoiceHead)
                            if (invoiceHead.isEmpty()) {
                                activity.showToast("请输入开票抬头")
                            } else if (activity.ready) {
                                val taxCode = editable(activity.binding.editTaxNum)
                                // This check runs only when a tax number is required. Because
                                // matches tests the whole string, the code must be exactly 15, 18
                                // or 20 digits or uppercase letters.
                                when {
                                    TextUtils.isEmpty(taxCode) -> {
                                        activity.showToast("请输入开票税号")
                                    }
                                    !Regex("^[0-9A-Z]{15}|[0-9A-Z]{18}|[0-9A-Z]{20}$")
                                        .matches(taxCode) -> {
                                        activity.showToast("请输入正确的税号")
                                    }
                                    else -> next(amountStr)
                                }
                            } else next(amountStr)
                        }
                    }
                } else {
                    activity.showToast("请输入正确的金额")
                }
            }
        }
    }

    private fun next(amountStr: String) {
        val taxCode = editable(activity.binding.editTaxNum)
        val email = editable(activity.binding.editEmail)
        when {
            TextUtils.isEmpty(email) -> {
                activity.showToast("请输入邮箱")
            }
            !Regex("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$").matches(email) -> {
                activity.showToast("请输入正确的邮箱")
            }
            else -> {
                // invoiceType is "1" with a tax number and "0" without, and the tax number is sent
                // empty when ready is false, even if the field holds text.
                val invoiceParams = ApplyInvoiceParams(
                    orderNo = activity.orderNo,
                    channelType = "0",
                    invoiceType = if (activity.ready) "1" else "0",
                    invoiceHead = editable(activity.binding.editInvoiceHead),
                    invoiceTaxNum = if (activity.ready) taxCode else "",
                    price = amountStr,
                    email = email,
                    businessType = activity.businessType
                )
                activity.loadingDialog
                    .show()
                activity.getViewModel()
                    .applyInvoice(invoiceParams)
            }
        }
    }

    /**
     * Returns the field's text trimmed of surrounding whitespace; it is used for the head, tax
     * number and email but not the amount.
     */
    private fun editable(et: EditText): String {
        return et.text.toString()
            .trim()
    }
}

/*
 * Ends amount editing when the price field loses focus, with the same reset as the done action
 * apart from hiding the keyboard; gaining focus does nothing.
 */
package com.obsato.order.activity

import android.view.View

class PriceFocusChangeListener(val activity: OnlineInvoiceActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            activity.pendingFlag = false
            activity.binding.editInvoicePrice.isEnabled = false
            activity.binding.modifyPriceView.visibility = View.VISIBLE
            activity.resetAmountToOrder()
        }
    }
}

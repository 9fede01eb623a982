/*
 * Ends amount editing when the keyboard's done action fires: it clears pendingFlag, disables the
 * price field, shows the modify view again, hides the keyboard and calls resetAmountToOrder. It
 * returns true only for the done action, so default handling still runs for any other action.
 */
package com.obsato.order.activity

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class PriceEditorActionListener(val activity: OnlineInvoiceActivity) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var consume = false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            consume = true
            activity.pendingFlag = false
            activity.binding.editInvoicePrice.isEnabled = false
            activity.binding.modifyPriceView.visibility = View.VISIBLE
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(activity.binding.editInvoicePrice.windowToken, 0)
            activity.resetAmountToOrder()
        }
        return consume
    }
}

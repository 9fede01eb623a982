/*
 * Closes the screen on click, with type picking the cast: 0 expects InvoiceStateActivity and
 * anything else OfflineInvoiceActivity. An activity that does not match its type throws
 * ClassCastException.
 */
package com.obsato.order.activity

import android.view.View
import com.obsato.base.BaseActivity

class InvoiceCloseClickListener(
    private val type: Int,
    private val activity: BaseActivity,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (activity as InvoiceStateActivity).finish()
            }

            else -> {
                (activity as OfflineInvoiceActivity).finish()
            }
        }
    }
}

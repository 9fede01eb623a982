/*
 * Toggles tax-number mode from the invoice-type radio group: the with-tax button sets
 * activity.ready and shows the tax field, the without-tax button clears it and hides the field,
 * and other ids change nothing.
 */
package com.obsato.order.activity

import android.view.View
import android.widget.RadioGroup

class InvoiceTypeCheckListener(val activity: OnlineInvoiceActivity) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == activity.binding.radioNeedTaxNum.id) {
            activity.ready = true
            activity.binding.taxNumLayout.visibility = View.VISIBLE
        } else if (checkedId == activity.binding.radioNoTaxNum.id) {
            activity.ready = false
            activity.binding.taxNumLayout.visibility = View.GONE
        }
    }
}

/*
 * Reacts to edits of the price field by running initViewAfterTextChanged in a coroutine on the
 * main dispatcher.
 */
package com.obsato.order.activity

import android.text.Editable
import android.text.TextWatcher
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import proxy.ProxyHandlers

// Only afterTextChanged is handled here; the other callbacks go to a proxy.
class PriceTextWatcher(val activity: OnlineInvoiceActivity) :
    TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf<Class<*>?>(TextWatcher::class.java),
        ProxyHandlers.HANDLER
    ) as TextWatcher) {
    override fun afterTextChanged(s: Editable) {
        // Cancelling the job stored on the activity first means a run started by an earlier edit
        // is cancelled when a newer edit arrives.
        activity.job?.cancel()
        activity.job = GlobalScope.launch(Dispatchers.Main) {
            initViewAfterTextChanged(activity, s)
        }
    }
}

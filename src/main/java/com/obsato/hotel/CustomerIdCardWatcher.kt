/*
 * Copies the trimmed text of an ID card field into idCardNo of one entry in
 * HotelCreateOrderActivity.customerList. The entry is the one at the index fixed when the watcher
 * is made, so one watcher is needed per customer.
 */
package com.obsato.hotel

import android.text.Editable
import android.text.TextWatcher
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class CustomerIdCardWatcher(private val activity: HotelCreateOrderActivity, private val customerIndex: Int) : TextWatcher {

    // No-op proxy for the callbacks this watcher does not handle
    private val delegate: TextWatcher = Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> null }
    ) as TextWatcher

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        delegate.beforeTextChanged(p0, p1, p2, p3)
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        delegate.onTextChanged(p0, p1, p2, p3)
    }

    /**
     * The write happens only once editing is done. customerIndex must still be a valid index of
     * customerList, or the lookup throws.
     */
    override fun afterTextChanged(e: Editable?) {
        val idCardNo = e?.trim().toString()
        activity.customerList[customerIndex].idCardNo = idCardNo
    }
}

/*
 * One watcher for two screens, picked by mode. Mode 2 restarts the city search on each keystroke.
 * Modes 0 and 1 refresh the booker info after each edit. All other callbacks go to the no-op
 * proxy. host is cast to the activity its mode belongs to, so mode and constructor must match.
 */
package com.obsato.hotel

import android.text.Editable
import android.text.TextWatcher
import com.obsato.base.BaseActivity
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SearchTextWatcher private constructor(private val mode: Int, private val host: BaseActivity) : TextWatcher {

    // Mode 2 is the city search box
    constructor(activity: HotelCitySelectionActivity) : this(2, activity)

    constructor(activity: HotelCreateOrderActivity, mode: Int) : this(mode, activity)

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
        when (mode) {
            0 -> delegate.onTextChanged(p0, p1, p2, p3)
            1 -> delegate.onTextChanged(p0, p1, p2, p3)
            else -> {
                val activity = host as HotelCitySelectionActivity
                // Cancelling the job stored on the activity before launching a new one drops any
                // search not yet complete. Then only the latest text is handled on the main
                // thread, and null text becomes an empty string.
                activity.job?.cancel()
                activity.job = GlobalScope.launch(Dispatchers.Main) {
                    activity.handleTextChange(p0?.toString() ?: "")
                }
            }
        }
    }

    override fun afterTextChanged(e: Editable?) {
        when (mode) {
            0 -> (host as HotelCreateOrderActivity).updateBookPersonInfo()
            1 -> (host as HotelCreateOrderActivity).updateBookPersonInfo()
            else -> delegate.afterTextChanged(e)
        }
    }
}

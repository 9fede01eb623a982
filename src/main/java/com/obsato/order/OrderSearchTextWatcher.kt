package com.obsato.order

import android.text.TextWatcher
import proxy.ConstantInvocationHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.reflect.Proxy

// 只处理 onTextChanged，其余回调交给空实现的代理
class OrderSearchTextWatcher(private val activity: OrderSearchActivity) : TextWatcher by (Proxy.newProxyInstance(
    TextWatcher::class.java.classLoader,
    arrayOf<Class<*>>(TextWatcher::class.java),
    ConstantInvocationHandler()
) as TextWatcher) {

    /**
     * Only this callback does work, and the rest go to the do-nothing proxy. Each change cancels
     * the previous search job; the new one waits out the debounce, then searches from page 1.
     */
    override fun onTextChanged(s: CharSequence?,
                               start: Int,
                               before: Int,
                               count: Int) {
        with(activity) {
            searchJob?.cancel()
            // Dispatchers.Main keeps pageIndex and loadOrders on the UI thread.
            searchJob = GlobalScope.launch(Dispatchers.Main) {
                handleDebouncedTextChange(activity, s)
            }
        }
    }

}

/*
 * After waiting debounceMillis, non-empty text shows the clear button, becomes the keyword, moves
 * the cursor to the end and reloads page one; empty text only hides the clear button.
 */
package com.obsato.order

import android.view.View
import kotlinx.coroutines.delay

/**
 * 处理文本变化并触发搜索
 */
internal suspend fun handleDebouncedTextChange(activity: OrderSearchActivity, charSequence: CharSequence?) = activity.apply {
    // delay is cancellable, so if the coroutine is cancelled during the wait, none of the steps
    // below run.
    delay(debounceMillis)
    val s = charSequence?.toString() ?: ""
    // 显示/隐藏清除按钮
    if (s.isNotEmpty()) {
        binding.ivClear.visibility = View.VISIBLE
        keyword = s
        binding.editSearch.setSelection(s.length)
        binding.editSearch.requestFocus()
        pageIndex = 1
        loadOrders()
    } else {
        // 搜索内容为空时隐藏清除按钮
        binding.ivClear.visibility = View.GONE
    }
}

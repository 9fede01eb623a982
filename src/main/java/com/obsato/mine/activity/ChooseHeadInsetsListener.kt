/*
 * Serves the avatar picker in two roles. As an insets listener, it sizes the top bar background
 * and moves the title bar below the status bar. As the avatar list's item click listener, it
 * stores the tapped URL in the activity's selectedUrl and redraws the adapter to highlight it.
 */
package com.obsato.mine.activity

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.utils.CommonUtils

class ChooseHeadInsetsListener(private val activity: ChooseHeadActivity) : OnApplyWindowInsetsListener, BaseQuickAdapter.OnItemClickListener<String> {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val statusBarHeight = systemBars.top
        val toolbarHeight = CommonUtils.dpToPx(44, activity)
        activity.getBinding().topBarBg.layoutParams = (activity.getBinding().topBarBg.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // If dpToPx(44) returns 132 and the status bar is 72, the background becomes 204 tall.
            this.height = toolbarHeight + statusBarHeight
        }
        activity.getBinding().titleBar.layoutParams = (activity.getBinding().titleBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = statusBarHeight
        }
        // Top padding stays 0 because the background and title margin already cover the status
        // bar.
        v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
        return insets
    }

    override fun onClick(adapter: BaseQuickAdapter<String, *>, view: View, position: Int) {
        val url: String? = activity.headAdapter.items[position]
        // Tapping the already selected avatar returns early and skips a full redraw.
        if (activity.selectedUrl == url) {
            return
        }
        activity.selectedUrl = url
        // The adapter's selection must be non-null, so a null URL becomes an empty string.
        activity.headAdapter.selectedHead = activity.selectedUrl ?: ""
        activity.headAdapter.notifyDataSetChanged()
    }
}

/*
 * Drives the invoice state screen's insets and pull-to-refresh, both working on the
 * InvoiceStateActivity it holds. The insets callback sizes the title background to the status-bar
 * height plus 44 dp, pushes the title bar below the status bar and pads the root view for the side
 * and bottom bars. A refresh stops the spinner at once and asks the view model for the invoice
 * state again.
 */
package com.obsato.order.activity

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obsato.utils.CommonUtils

class InvoiceStateListener(
    private val activity: InvoiceStateActivity,
) : OnApplyWindowInsetsListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarHeight = insets
            .getInsets(WindowInsetsCompat.Type.systemBars())
            .top
        val toolbarHeight = CommonUtils.dpToPx(44, activity)
        val toolbarLayoutParams = activity.binding.titleBg.layoutParams
            as ViewGroup.MarginLayoutParams
        toolbarLayoutParams.height = statusBarHeight + toolbarHeight
        activity.binding.titleBg.layoutParams = toolbarLayoutParams

        val contentLayoutParams = activity.binding.titleBar.layoutParams
            as ViewGroup.MarginLayoutParams
        contentLayoutParams.topMargin = statusBarHeight
        activity.binding.titleBar.layoutParams = contentLayoutParams

        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Top padding is 0 because the title background already covers the status bar.
        v.updatePadding(
            left = systemInsets.left,
            top = 0,
            right = systemInsets.right,
            bottom = systemInsets.bottom,
        )
        return insets
    }

    override fun onRefresh() {
        activity.binding.refreshLay.isRefreshing = false
        // A null orderNo or businessType is sent as an empty string, so the request still goes out
        // rather than being skipped.
        activity.viewModel.getInvoiceState(
            activity.orderNo ?: "",
            activity.businessType ?: "",
        )
    }
}

/*
 * Lays out the title area of two invoice screens when window insets arrive, with type choosing the
 * activity: 0 casts to HotelInvoiceActivity and anything else to OfflineInvoiceActivity. Both
 * branches set the title background height to the status-bar height plus 44 dp and give the title
 * bar a top margin equal to the status-bar height. The bar therefore sits just below the status
 * bar while its background fills in behind it. Afterwards the view is padded on the left, right
 * and bottom by the system bars.
 */
package com.obsato.order.activity

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.obsato.base.BaseActivity
import com.obsato.utils.CommonUtils

class InvoiceInsetsListener(
    private val type: Int,
    private val activity: BaseActivity,
) : OnApplyWindowInsetsListener {

    // Stretches the title bar background under the status bar and pushes the title bar below it.
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Each branch's cast throws ClassCastException if type does not match the activity passed
        // in.
        when (type) {
            0 -> {
                val act = activity as HotelInvoiceActivity
                val statusBarHeight = insets
                    .getInsets(WindowInsetsCompat.Type.systemBars())
                    .top
                val toolbarHeight = CommonUtils.dpToPx(44, act)
                val toolbarLayoutParams = act.binding.titleBg.layoutParams
                    as ViewGroup.MarginLayoutParams
                // Example: with a 24 px status bar and 44 dp converting to 132 px, the background
                // becomes 156 px tall and the title bar gets a 24 px top margin.
                toolbarLayoutParams.height = statusBarHeight + toolbarHeight
                act.binding.titleBg.layoutParams = toolbarLayoutParams

                val contentLayoutParams = act.binding.titleBar.layoutParams
                    as ViewGroup.MarginLayoutParams
                contentLayoutParams.topMargin = statusBarHeight
                act.binding.titleBar.layoutParams = contentLayoutParams
            }

            else -> {
                val act = activity as OfflineInvoiceActivity
                val statusBarHeight = insets
                    .getInsets(WindowInsetsCompat.Type.systemBars())
                    .top
                val toolbarHeight = CommonUtils.dpToPx(44, act)
                val toolbarLayoutParams = act.binding.titleBg.layoutParams
                    as ViewGroup.MarginLayoutParams
                toolbarLayoutParams.height = statusBarHeight + toolbarHeight
                act.binding.titleBg.layoutParams = toolbarLayoutParams

                val contentLayoutParams = act.binding.titleBar.layoutParams
                    as ViewGroup.MarginLayoutParams
                contentLayoutParams.topMargin = statusBarHeight
                act.binding.titleBar.layoutParams = contentLayoutParams
            }
        }

        val insetsSystem = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The positional arguments are left, top, right and bottom; top stays 0 because the title
        // background already reaches under the status bar.
        v.updatePadding(insetsSystem.left, 0, insetsSystem.right, insetsSystem.bottom)
        // The insets are returned unconsumed so child views still receive them.
        return insets
    }
}

/*
 * Handles reason taps and window insets for the order-cancel screen, reading and writing state on
 * the HotelOrderCancelActivity it is given. A tap stores the reason in the activity's
 * selectedReason, rewrites the isChoose flags of the adapter items, then redraws just the old and
 * new rows. The insets callback sizes the title background to the status-bar height plus 44 dp,
 * drops the title bar below the status bar and pads the root view for the side and bottom system
 * bars.
 */
package com.obsato.order.activity

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.order.entity.CancelReasonEntity
import com.obsato.utils.CommonUtils

class CancelReasonListener(
    private val activity: HotelOrderCancelActivity,
) : OnApplyWindowInsetsListener, BaseQuickAdapter.OnItemClickListener<CancelReasonEntity.ReasonEntity> {

    // Single choice: mark the tapped reason and refresh the previously chosen row.
    override fun onClick(adapter: BaseQuickAdapter<CancelReasonEntity.ReasonEntity, *>, view: View, position: Int) {
        val item = activity.reasonAdapter.items[position] as CancelReasonEntity.ReasonEntity
        // A tap on a reason equal to the one already selected returns early, so no flags change
        // and no rows are redrawn.
        if (item == activity.selectedReason) return

        // Must be found before the flags are rewritten, because afterwards only the new row is
        // marked; it is -1 when nothing was chosen yet, which the check below skips.
        val previousIndex = activity.reasonAdapter.items.indexOfFirst {
            (it as CancelReasonEntity.ReasonEntity).isChoose
        }
        activity.selectedReason = item
        activity.reasonAdapter.items.forEach {
            // Matching is by reasonCode, so every row sharing the tapped code becomes chosen.
            it.isChoose = it.reasonCode == activity.selectedReason?.reasonCode
        }
        if (previousIndex >= 0) {
            activity.reasonAdapter.notifyItemChanged(previousIndex)
        }
        activity.reasonAdapter.notifyItemChanged(position)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusHeight = insets
            .getInsets(WindowInsetsCompat.Type.systemBars())
            .top
        // Example: if dpToPx gives 132 px for 44 dp and the status bar is 24 px, the background
        // becomes 156 px tall.
        val toolbarHeight = CommonUtils.dpToPx(44, activity)
        val toolbarLayoutParams = activity.binding.titleBg.layoutParams
            as ViewGroup.MarginLayoutParams
        toolbarLayoutParams.height = statusHeight + toolbarHeight
        activity.binding.titleBg.layoutParams = toolbarLayoutParams

        val contentLayoutParams = activity.binding.titleBar.layoutParams
            as ViewGroup.MarginLayoutParams
        contentLayoutParams.topMargin = statusHeight
        activity.binding.titleBar.layoutParams = contentLayoutParams

        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Top padding stays 0 because the title background already reaches under the status bar.
        v.updatePadding(
            left = systemInsets.left,
            top = 0,
            right = systemInsets.right,
            bottom = systemInsets.bottom,
        )
        // The insets are returned unconsumed so child views can still apply them.
        return insets
    }
}

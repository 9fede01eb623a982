/*
 * Shows the quick-filter failure message as a toast and hides the quick-filter label row.
 */
package com.obsato.hotel

import android.view.View
import com.obsato.hotel.entity.FailEntity

class QuickFilterFailHandler(
    private val activity: HotelSearchListActivity,
) : (FailEntity) -> Unit {
    override fun invoke(failEntity: FailEntity) {
        activity.showToast(failEntity.message)
        activity.binding.rvScreenLabel.visibility = View.GONE
    }
}

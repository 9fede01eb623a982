/*
 * Submits the quick-filter options to their adapter and shows the label row, even when the list is
 * empty.
 */
package com.obsato.hotel

import android.view.View
import com.obsato.hotel.entity.HotelScreenEntity

class QuickFilterSuccessHandler(
    private val activity: HotelSearchListActivity,
) : (List<HotelScreenEntity.DataEntity>) -> Unit {
    override fun invoke(data: List<HotelScreenEntity.DataEntity>) {
        activity.quickFilterAdapter.submitList(data)
        activity.binding.rvScreenLabel.visibility = View.VISIBLE
    }
}

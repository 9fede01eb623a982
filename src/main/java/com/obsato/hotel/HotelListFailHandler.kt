/*
 * Handles a failed hotel-list load by showing the failure message as a toast, then branching on
 * mode. In map mode it clears the map data with a count of 0 and re-enables the location control.
 * In list mode a failure on page 1 shows the empty or error state depending on isEmpty, while a
 * later page only ends load-more.
 */
package com.obsato.hotel

import android.view.View
import com.obsato.hotel.entity.FailEntity
import com.chad.library.adapter4.loadState.LoadState

class HotelListFailHandler(
    private val activity: HotelSearchListActivity,
) : (FailEntity) -> Unit {
    override fun invoke(failEntity: FailEntity) {
        activity.showToast(failEntity.message)

        if (activity.isMapPage) {
            activity.handleMapData(0, ArrayList())
            activity.binding.listSkeleton.root.visibility = View.GONE
            activity.binding.mapLayout.locationLayout.isEnabled = true
            activity.binding.mapLayout.loadingLayout.visibility = View.GONE
        } else {
            if (activity.pageIndex == 1) {
                if (failEntity.isEmpty) {
                    activity.binding.emptyLayout.root.visibility = View.VISIBLE
                } else {
                    activity.binding.errorLayout.root.visibility = View.VISIBLE
                }
            } else {
                // NotLoading(true) marks the end as reached, so the rows already shown stay in
                // place.
                activity.helper.trailingLoadState = LoadState.NotLoading(true)
            }

            // The pending flag is reset only in list mode; map mode leaves it unchanged.
            activity.isLoadingPending = false
            activity.binding.listSkeleton.root.visibility = View.GONE
        }
    }
}

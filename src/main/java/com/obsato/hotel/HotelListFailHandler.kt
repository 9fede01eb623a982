package com.obsato.hotel

import android.view.View
import com.obsato.hotel.entity.FailEntity
import loadstate.LoadMoreState

class HotelListFailHandler(
    private val activity: HotelSearchListActivity,
) : (FailEntity) -> Unit {
    override fun invoke(failEntity: FailEntity) {
        activity.showToast(failEntity.message)

        if (activity.isMapPage) {
            // On failure the map gets zero results, so it shows nothing.
            activity.handleMapData(0, ArrayList())
            activity.binding.layoutLoading.root.visibility = View.GONE
            activity.binding.layoutMap.btnRelocate.isEnabled = true
            activity.binding.layoutMap.progressLocating.visibility = View.GONE
        } else {
            // Only page 1 swaps in a full-screen empty or error view; later pages keep loaded
            // items and stop load-more.
            if (activity.getPageIndex() == 1) {
                if (failEntity.isEmpty) {
                    activity.binding.layoutEmpty.root.visibility = View.VISIBLE
                } else {
                    activity.binding.layoutError.root.visibility = View.VISIBLE
                }
            } else {
                activity.concatHelper.setLoadMoreState(LoadMoreState(true))
            }

            activity.setLoadingPending(false)
            activity.binding.layoutLoading.root.visibility = View.GONE
        }
    }
}

/*
 * Applies a successful hotel-list response in one of two modes. In map mode the count, defaulting
 * to 0 when null, and the hotels are passed to handleMapData and the map controls are restored. In
 * list mode page 1 replaces the adapter's items and later pages append, and the trailing load
 * state records whether another page may follow.
 */
package com.obsato.hotel

import android.view.View
import com.obsato.hotel.entity.HotelListEntity
import com.chad.library.adapter4.loadState.LoadState

class HotelListSuccessHandler(
    private val activity: HotelSearchListActivity,
) : (HotelListEntity.DataEntity) -> Unit {
    override fun invoke(data: HotelListEntity.DataEntity) {
        if (activity.isMapPage) {
            activity.handleMapData(data.count ?: 0, data.hotels)
            activity.binding.listSkeleton.root.visibility = View.GONE
            activity.binding.mapLayout.locationLayout.isEnabled = true
            activity.binding.mapLayout.loadingLayout.visibility = View.GONE
        } else {
            val hotelDataEntityList: List<HotelListEntity.HotelEntity>? =
                data.hotels

            // A null hotel list and an empty one are treated alike.
            if (hotelDataEntityList == null || hotelDataEntityList.isEmpty()) {
                // Only the first page clears the list and shows the empty state; an empty later
                // page keeps the rows already loaded.
                if (activity.pageIndex == 1) {
                    activity.adapter.submitList(ArrayList())
                    activity.binding.emptyLayout.root.visibility = View.VISIBLE
                }

                activity.helper.trailingLoadState = LoadState.NotLoading(true)
            } else {
                // With exactly 10 hotels, NotLoading(false) keeps load-more open, so a final full
                // page is followed by one more request that comes back empty and then sets the end
                // state.
                if (activity.pageIndex == 1) {
                    activity.adapter.submitList(data.hotels)
                } else {
                    activity.adapter.addAll(hotelDataEntityList)
                }
                // fewer than a full page of 10 means there is nothing more to load
                activity.helper.trailingLoadState = LoadState.NotLoading(hotelDataEntityList.size < 10)

                activity.binding.emptyLayout.root.visibility = View.GONE
            }

            // The pending flag and error view are reset only in list mode.
            activity.isLoadingPending = false
            activity.binding.errorLayout.root.visibility = View.GONE
            activity.binding.listSkeleton.root.visibility = View.GONE
        }
    }
}

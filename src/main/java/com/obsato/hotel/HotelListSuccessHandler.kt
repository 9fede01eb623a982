package com.obsato.hotel

import android.view.View
import com.obsato.hotel.entity.HotelListEntity
import loadstate.LoadMoreState

class HotelListSuccessHandler(
    private val activity: HotelSearchListActivity,
) : (HotelListEntity.DataEntity) -> Unit {
    /**
     * Map mode hands results to the map; list mode pages the adapter.
     */
    override fun invoke(data: HotelListEntity.DataEntity) {
        if (activity.isMapPage) {
            // A null count becomes 0.
            activity.handleMapData(data.getCount() ?: 0, data.getHotels())
            activity.binding.layoutLoading.root.visibility = View.GONE
            activity.binding.layoutMap.btnRelocate.isEnabled = true
            activity.binding.layoutMap.progressLocating.visibility = View.GONE
        } else {
            val hotelDataEntityList: List<HotelListEntity.HotelEntity>? =
                data.getHotels()

            // Null and empty results are treated alike.
            if (hotelDataEntityList == null || hotelDataEntityList.isEmpty()) {
                // Only the first page clears the list and shows the empty view; later empty pages
                // keep what was loaded.
                if (activity.getPageIndex() == 1) {
                    activity.hotelAdapter.submitList(ArrayList())
                    activity.binding.layoutEmpty.root.visibility = View.VISIBLE
                }

                // An empty page always ends load-more.
                activity.concatHelper.setLoadMoreState(LoadMoreState(true))
            } else {
                if (activity.getPageIndex() == 1) {
                    // Page 1 replaces the list; later pages append.
                    activity.hotelAdapter.submitList(data.getHotels())
                } else {
                    activity.hotelAdapter.addAll(hotelDataEntityList)
                }
                // fewer than a full page of 10 means there is nothing more to load
                activity.concatHelper.setLoadMoreState(LoadMoreState(hotelDataEntityList.size < 10))

                activity.binding.layoutEmpty.root.visibility = View.GONE
            }

            // Loading, error and empty views are reset on every list-mode response.
            activity.setLoadingPending(false)
            activity.binding.layoutError.root.visibility = View.GONE
            activity.binding.layoutLoading.root.visibility = View.GONE
        }
    }
}

package com.obsato.hotel

import android.view.View

class HotelCityClickListener(
    private val activity: HotelCitySelectionActivity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0 searches from page 1, 1 closes the screen, any other value clears the search.
        when (type) {
            0 -> {
                activity.setPageIndex(1)
                activity.performSearch()
            }

            1 -> activity.finish()
            else -> {
                activity.binding.etSearch.text?.clear()
                activity.binding.rvSearchResult.visibility = View.GONE
                activity.binding.layoutSearchEmpty.root.visibility = View.GONE
                activity.binding.layoutSearchError.root.visibility = View.GONE
            }
        }
    }
}

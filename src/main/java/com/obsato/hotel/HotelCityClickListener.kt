/*
 * One click listener for the city-selection screen whose action depends on type: 0 restarts the
 * search at page 1, 1 closes the activity, and any other value clears the search box and hides the
 * results, empty and error views.
 */
package com.obsato.hotel

import android.view.View

class HotelCityClickListener(
    private val activity: HotelCitySelectionActivity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // The page is reset before searching so the request fetches the first page.
                activity.pageIndex = 1
                activity.searchPoi()
            }

            1 -> activity.finish()
            else -> {
                activity.binding.editSearch.text?.clear()
                activity.binding.rvSearch.visibility = View.GONE
                activity.binding.emptyLayout.root.visibility = View.GONE
                activity.binding.errorLayout.root.visibility = View.GONE
            }
        }
    }
}

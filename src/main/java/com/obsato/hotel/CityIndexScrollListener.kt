/*
 * Scrolls the city group list so the row at the side index bar's position sits at the top, with
 * zero offset. It does nothing while the adapter is empty.
 */
package com.obsato.hotel

import androidx.recyclerview.widget.LinearLayoutManager
import com.obsato.hotel.widget.SideIndexBar

class CityIndexScrollListener(private val activity: HotelCitySelectionActivity) : SideIndexBar.OnIndexChangedListener {

    override fun onIndexChanged(index: String?, position: Int) {
        if (!activity.cityGroupAdapter.items.isEmpty()) {
            (activity.binding.rvGroupCity.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(position, 0)
        }
    }
}

/*
 * Handles taps in the two lists of a district picker, with one instance per list picked by type: 0
 * is the category tag list and any other value is the district list inside the chosen category.
 * Both branches keep one chosen entry. Each clears the fragment's previous selection, marks the
 * tapped item and refreshes both rows. A new tag fills the district list from the fragment's
 * allList at the same position, and a new district is reported to the fragment's selectListener.
 */
package com.obsato.hotel.fragment

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.hotel.entity.HotelDistrictEntity

class HotelDistrictClickListener(private val fragment: HotelDistrictFragment, private val type: Int) {

    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val entity =
                    fragment.districtTagAdapter.items[position] as HotelDistrictEntity.DataEntity
                val selectedDataEntity = fragment.selectedDataEntity
                // Tapping the tag that is already chosen (same typeId) does nothing, so the
                // district list is not reloaded.
                if (selectedDataEntity == null || selectedDataEntity.typeId != entity.typeId) {
                    if (fragment.selectedDataEntity != null) {
                        fragment.selectedDataEntity!!.isChoose = false
                    }
                    fragment.districtTagAdapter.notifyItemChanged(
                        fragment.districtTagAdapter.items.indexOf(
                            fragment.selectedDataEntity
                        )
                    )
                    fragment.selectedDataEntity = entity
                    fragment.selectedDataEntity?.isChoose = true
                    fragment.districtTagAdapter.notifyItemChanged(position)
                    // allList must be in the same order as the tag adapter items, because the
                    // tag's position is used to index it.
                    fragment.districtGroupAdapter
                        .submitList(fragment.allList[position].subFilters)
                }
            }

            else -> {
                val entity1 =
                    fragment.districtGroupAdapter.items[position] as HotelDistrictEntity.DistrictEntity
                // The match is by filterId, so tapping the chosen district again neither redraws
                // the rows nor reports again.
                if (fragment.selectedDistrictEntity == null || fragment.selectedDistrictEntity!!.filterId
                    != entity1.filterId
                ) {
                    if (fragment.selectedDistrictEntity != null) {
                        fragment.selectedDistrictEntity!!.isChoose = false
                    }
                    fragment.districtGroupAdapter.notifyItemChanged(
                        fragment.districtGroupAdapter.items.indexOf(
                            fragment.selectedDistrictEntity
                        )
                    )
                    fragment.selectedDistrictEntity = entity1
                    fragment.selectedDistrictEntity?.isChoose = true
                    fragment.districtGroupAdapter.notifyItemChanged(position)
                    if (fragment.selectListener != null) {
                        // false is passed on every tap-driven change, and the listener decides
                        // what that flag means.
                        fragment.selectListener!!.onDistrictConfirmed(
                            false,
                            fragment.selectedDistrictEntity
                        )
                    }
                }
            }
        }
    }
}

/*
 * Holds a bottom sheet open by setting its behavior back to expanded whenever a drag starts or the
 * sheet slides below its collapsed height.
 */
package com.obsato.hotel.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetExpandCallback(private val behavior: BottomSheetBehavior<*>) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Negative offsets lie below the collapsed position.
        if (slideOffset < 0f) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

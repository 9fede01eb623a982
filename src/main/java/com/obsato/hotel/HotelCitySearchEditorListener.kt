/*
 * Handles the keyboard's search action on the city-selection screen.
 */
package com.obsato.hotel

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class HotelCitySearchEditorListener(
    private val activity: HotelCitySelectionActivity,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A blank keyword only hides the keyboard; either way the search action is consumed by
            // returning true, while other actions return false so default handling still runs.
            if (activity.keyword.length > 0) {
                activity.pageIndex = 1

                activity.searchPoi()
            } else {
                activity.hideKeyboard()
            }
            return true
        }
        return false
    }
}

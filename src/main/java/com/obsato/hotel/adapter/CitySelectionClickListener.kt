/*
 * Maps an action code, fixed when the listener is built, onto a call on the header adapter's
 * listener. Codes 0, 1 and 2 refresh the current city, and any other code clears the history.
 */
package com.obsato.hotel.adapter

import android.view.View

class CitySelectionClickListener(private val headerAdapter: CitySelectionHeaderAdapter, private val action: Int) :
    View.OnClickListener {


    /**
     * If the header adapter's listener is null, every click does nothing. Codes 1 and 2 both pass
     * true for a forced refresh, while code 0 passes false.
     */
    override fun onClick(v: View) {
        when (action) {
            ACTION_CITY_LOCATE -> {
                headerAdapter.listener?.refreshCurrentCity(false)
            }
            ACTION_CITY_FORCE_LOCATE -> {
                headerAdapter.listener?.refreshCurrentCity(true)
            }
            ACTION_CITY_FORCE_LOCATE_EMPTY -> {
                headerAdapter.listener?.refreshCurrentCity(true)
            }
            ACTION_CITY_HISTORY_DEL -> {
                headerAdapter.listener?.clearHistory()
            }
            else -> {
                headerAdapter.listener?.clearHistory()
            }
        }
    }

    companion object {
        const val ACTION_CITY_LOCATE = 0
        const val ACTION_CITY_FORCE_LOCATE = 1
        const val ACTION_CITY_FORCE_LOCATE_EMPTY = 2
        const val ACTION_CITY_HISTORY_DEL = 3
    }
}

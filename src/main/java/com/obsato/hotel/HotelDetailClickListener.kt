/*
 * One click handler for HotelDetailActivity, where type picks the action. 0 closes the screen and
 * 1 scrolls to the top. Any other value shows the skeleton and requests the details again.
 */
package com.obsato.hotel

import android.view.View

class HotelDetailClickListener(private val activity: HotelDetailActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity._binding.scrollView.smoothScrollTo(0, 0)
            }
            else -> {
                activity._binding.pageSkeleton.root.visibility = View.VISIBLE
                activity.requestDetail(null)
            }
        }
    }
}

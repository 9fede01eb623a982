/*
 * Reports which visible item's horizontal center lies closest to the horizontal center of the
 * RecyclerView. Both scroll callbacks run the same detection. lastCenterPosition lets the listener
 * hear a position only when it differs from the last one reported. Many scroll frames over the
 * same item therefore produce one callback.
 */
package com.obsato.hotel.widget

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CenterItemScrollListener(
    private val recyclerView: RecyclerView,
    private val listener: OnCenterItemListener
) : RecyclerView.OnScrollListener() {

    /**
     * Starts at NO_POSITION, so the first item detected is always reported.
     */
    private var lastCenterPosition = RecyclerView.NO_POSITION

    interface OnCenterItemListener {
        fun onCenterItemChanged(position: Int)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Checks once more when scrolling stops, so a change in the last frames is not missed.
            detectCenterItem()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        detectCenterItem()
    }

    private fun detectCenterItem() {
        // Any layout manager that is not a LinearLayoutManager makes detection a no-op.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) return

        // child.left is relative to this RecyclerView, so both centers use the same coordinates.
        // For example, a width of 1080 gives centerX 540. A child at left 400 with width 300 has
        // center 550, so its delta is 10.
        val centerX = recyclerView.width / 2
        var minDelta = Float.MAX_VALUE
        var closestPosition = RecyclerView.NO_POSITION

        for (i in firstVisible..lastVisible) {
            layoutManager.findViewByPosition(i)?.let { child ->
                val childCenter = (child.left + child.width / 2)
                val delta = abs((childCenter - centerX).toFloat())
                // Strict less-than keeps the earlier position when two deltas tie.
                if (delta < minDelta) {
                    minDelta = delta
                    closestPosition = i
                }
            }
        }

        // Returns quietly if no visible view was found or the center item has not changed.
        if (closestPosition != RecyclerView.NO_POSITION && closestPosition != lastCenterPosition) {
            lastCenterPosition = closestPosition
            listener.onCenterItemChanged(closestPosition)
        }
    }
}

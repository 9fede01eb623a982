package com.obsato.widget.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the cells of a grid (or of any list): [spacePx] between neighbouring columns and
 * rows, none at the outer edges. The gaps are filled with [color].
 */
class GridItemDecoration(private val spacePx: Int, color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val manager = parent.layoutManager
        if (manager is GridLayoutManager) {
            val spanCount = manager.spanCount
            val column = manager.spanSizeLookup.getSpanIndex(position, spanCount)
            val row = manager.spanSizeLookup.getSpanGroupIndex(position, spanCount)
            outRect.left = column * spacePx / spanCount
            outRect.right = spacePx - (column + 1) * spacePx / spanCount
            outRect.top = if (row > 0) spacePx else 0
        } else {
            // Flexbox and linear lists: a gap after each item and below it.
            outRect.right = spacePx
            outRect.bottom = spacePx
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.alpha == 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val lp = child.layoutParams as RecyclerView.LayoutParams
            c.drawRect(
                (child.left - lp.leftMargin - spacePx).toFloat(), (child.top - spacePx).toFloat(),
                child.left.toFloat(), (child.bottom + spacePx).toFloat(), paint
            )
            c.drawRect(
                child.left.toFloat(), (child.top - lp.topMargin - spacePx).toFloat(),
                (child.right + spacePx).toFloat(), child.top.toFloat(), paint
            )
        }
    }
}

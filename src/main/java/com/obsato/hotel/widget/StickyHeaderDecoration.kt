/*
 * Keeps the calendar's month header pinned at the top of the list by drawing a copy of it over the
 * RecyclerView. Each draw pass walks back from the first visible position to the nearest item of
 * view type 2. A holder for that position is created and bound through the adapter only when the
 * position changes. It is laid out to the list's width and painted below the top padding. The view
 * and its position are cached between frames, so it is rebuilt only when scrolling crosses into
 * another month.
 */
package com.obsato.hotel.widget

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsato.hotel.adapter.CalendarAdapter

class StickyHeaderDecoration(
    private val adapter: CalendarAdapter
) : RecyclerView.ItemDecoration() {

    private var currentHeader: View? = null
    private var currentHeaderPosition = RecyclerView.NO_POSITION

    /**
     * 绘制吸顶头部。
     * 每次 RecyclerView 绘制时，重新计算当前应当吸顶的 view 并绘制
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val lm = parent.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = lm.findFirstVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION) return

        // When the first visible item is itself a header, that item is chosen.
        val headerPos = findHeaderPosition(firstVisible)
        if (headerPos == RecyclerView.NO_POSITION) return

        // 如果当前头部与上一次不同，重新创建
        if (currentHeaderPosition != headerPos) {
            currentHeader?.let {
                (it.parent as? ViewGroup)?.removeView(it)
            }
            // The view is built outside any parent, so the removal above finds no parent for
            // headers made here.
            currentHeader = createHeaderView(parent, headerPos)
            currentHeaderPosition = headerPos
        }

        currentHeader?.let { header ->
            val topOffset = parent.paddingTop
            // restoreToCount in finally keeps the translate from affecting later drawing, even if
            // draw throws.
            val save = c.save()
            c.translate(0f, topOffset.toFloat())
            try {
                header.draw(c)
            } finally {
                c.restoreToCount(save)
            }
        }
    }

    /**
     * 创建头部 view，模拟 Adapter 的 Header viewType
     */
    private fun createHeaderView(parent: RecyclerView, position: Int): View {
        // View type 2 is passed directly, so the adapter must return a MonthVH for it, or the cast
        // below throws ClassCastException.
        val holder = adapter.onCreateViewHolder(parent, 2)
        adapter.onBindViewHolder(holder as CalendarAdapter.MonthVH, position)
        measureHeaderView(holder.itemView, parent)
        return holder.itemView
    }

    /**
     * 测量并布局头部 view
     */
    private fun measureHeaderView(view: View, parent: ViewGroup) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // Width is forced to the list's width and height takes the header's natural size.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * 从当前可见项向上查找最近的头部位置
     */
    private fun findHeaderPosition(currentPos: Int): Int {
        // Scans backwards, at worst down to position 0, and yields NO_POSITION when no header
        // comes before.
        for (pos in currentPos downTo 0) {
            if (adapter.getItemViewType(pos) == 2) {
                return pos
            }
        }
        return RecyclerView.NO_POSITION
    }
}

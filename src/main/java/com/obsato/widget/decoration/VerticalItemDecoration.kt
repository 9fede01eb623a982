/*
 * Gives RecyclerView items explicit zero offsets and has an onDraw hook that runs before the items
 * are drawn.
 */
package com.obsato.widget.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class VerticalItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        parent.adapter?.let { adapter ->
            val itemPosition = parent.getChildAdapterPosition(view)
            // 检查是否需要为当前 ItemView 绘制分割线
            if (itemPosition != RecyclerView.NO_POSITION && itemPosition != adapter.itemCount - 1) {
                outRect.set(0, 0, 0, 0)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView) {
        // 在绘制所有Item之前调用，绘制的内容会在 Item View 的下面。
        parent.apply {
            // Together, top and bottom span the parent's height inside its vertical padding.
            val top = paddingTop
            val bottom = height - paddingBottom
            // 这里可以实现批量绘制
            for (i in 0 until childCount) {
            }
        }
    }
}

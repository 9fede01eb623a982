/*
 * RecyclerView meant for horizontal content inside a vertically scrolling parent.
 * onInterceptTouchEvent tracks each gesture from its down point and tells the parent whether it
 * may take over the touch stream. fling falls back to a smooth scroll when the fling call throws
 * NoSuchMethodError.
 */
package com.obsato.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class SafeHorizontalRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {
    private var downX = 0f
    private var downY = 0f
    /**
     * Minimum movement in pixels before a drag counts as horizontal or vertical; below it neither
     * branch runs and the last request to the parent stays in force.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // fling 抛出 NoSuchMethodError 时改用 smoothScrollBy
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return try {
            super.fling(velocityX, velocityY)
        } catch (e: NoSuchMethodError) {
            // Only the Y velocity is used, halved and treated as a pixel distance, so a horizontal
            // fling does not scroll here; false reports that no fling started.
            smoothScrollBy(0, velocityY / 2)
            false
        }
    }

    //通过 onInterceptTouchEvent 拦截滑动
    //分析滑动方向（水平/垂直），决定是否调用 parent.requestDisallowInterceptTouchEvent(true)。
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                // The parent is blocked from the first touch until the direction is known, so it
                // cannot take a gesture before a horizontal swipe is recognised.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(e.x - downX)
                val dy = abs(e.y - downY)
                // Past the slop the larger axis wins: with slop 8, dx 30 and dy 10 keep the parent
                // blocked, while dx 5 and dy 20 release it to scroll vertically.
                if (dx > touchSlop && dx > dy) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else if (dy > touchSlop && dy > dx) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // 停止干扰父View动画
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
        }
        // Only the parent's interception changes here; this view's own intercept decision stays
        // with RecyclerView.
        return super.onInterceptTouchEvent(e)
    }
}

/*
 * A RecyclerView whose rows may hold a SwipeLayout menu that opens with a horizontal swipe;
 * dispatchTouchEvent inspects every event before normal dispatch. On ACTION_DOWN it records the
 * point, closes open menus in other rows and sets hasMoved. On the first move past the touch slop
 * that is mostly horizontal over a swipe-enabled row, it makes that pointer active; after that,
 * any event carrying another recorded pointer becomes a cancel. Down points are stored in
 * downX/downY, indexed by pointer id, and pointerMask flags which ids hold one. Up and cancel
 * clear them, and hasMoved decides whether the final up is passed on as a cancel.
 */
package com.obsato.widget.swipe

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

open class SwipeMenuRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    //pointer id of the finger that started a horizontal swipe
    var activePointerId = MotionEvent.INVALID_POINTER_ID
    /**
     * The scaled touch slop, set in init. A pointer counts as moved once dx²+dy² exceeds the slop
     * squared, and as swiping once |dx| exceeds the slop.
     */
    val touchSlop: Int
    /**
     * Reused by findChildAt so that no Rect is allocated for each hit test.
     */
    val hitRect = Rect()
    /**
     * Down x coordinates indexed by pointer id. The array starts with room for id 0, is grown by
     * recordDownPoint, and holds zero for unused ids.
     */
    var downX = FloatArray(1)
    var downY = FloatArray(1)
    /**
     * Bit n is set when pointer id n has a recorded down point; for example, ids 0 and 2 give
     * 0b101 = 5. Int shifts use only the low five bits, so ids of 32 and above wrap onto lower
     * bits.
     */
    var pointerMask = 0
    /**
     * Set when ACTION_DOWN closes a menu in another row, and cleared once a pointer moves past the
     * slop. If it is still set at up or cancel, that event is passed on as a cancel.
     */
    var hasMoved = false

    /**
     * Rebuilt on every read. It returns the row views, not the layouts, whose SwipeLayout has
     * onScreen above zero.
     */
    val visibleSwipeViews: ArrayList<View>
        get() {
            val swipeLayouts = ArrayList<View>()
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val swipeLayout = findSwipeLayout(child)
                if (swipeLayout != null && swipeLayout.onScreen > 0) swipeLayouts.add(child)
            }
            return swipeLayouts
        }

    companion object {
        /**
         * Returns v if it is a SwipeLayout; otherwise it walks down first children only.
         * FrameLayout > LinearLayout > SwipeLayout is found, but a SwipeLayout as a second child
         * is not. Returns null when the chain ends at an empty group or a plain view.
         */
        fun findSwipeLayout(v: View?): SwipeLayout? {
            var v = v
            if (v is SwipeLayout) return v
            while (v is ViewGroup) {
                if (v.childCount > 0) {
                    v = v.getChildAt(0)
                    if (v is SwipeLayout) return v
                    continue
                }
                break
            }
            return null
        }
    }

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Returns the first visible child whose hit rect, in this view's coordinates, contains the
     * point, or null. GONE and INVISIBLE children are skipped.
     */
    fun findChildAt(x: Int, y: Int): View? {
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                child.getHitRect(hitRect)
                if (hitRect.contains(x, y)) return child
            }
        }
        return null
    }

    /**
     * Example: with downX of size 1, pointer id 3 grows both arrays to size 4, copies index 0 and
     * stores the point at index 3.
     */
    fun recordDownPoint(x: Float, y: Float, pointerId: Int) {
        if (downX.size <= pointerId) {
            // grow both arrays so that pointerId fits, keeping the recorded points
            val newDownX = FloatArray(pointerId + 1)
            val newDownY = FloatArray(pointerId + 1)
            downX.copyInto(newDownX)
            this.downX = newDownX
            downY.copyInto(newDownY)
            this.downY = newDownY
        }
        downX[pointerId] = x
        downY[pointerId] = y
        pointerMask = pointerMask or (1 shl pointerId)
    }

    final override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new gesture starts with no active pointer, and only the first pointer's down
                // point is recorded here.
                activePointerId = MotionEvent.INVALID_POINTER_ID
                val pointerId = ev.getPointerId(0)
                recordDownPoint(ev.x, ev.y, pointerId)
                val touchView = findChildAt(ev.x.toInt(), ev.y.toInt())
                // Every open menu outside the touched row is closed. hasMoved is then set, so the
                // gesture's up becomes a cancel unless a pointer later moves past the slop.
                for (view in visibleSwipeViews) {
                    if (view != touchView) {
                        val swipeLayout = findSwipeLayout(view)
                        swipeLayout?.close()
                        hasMoved = true
                    }
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                recordDownPoint(ev.getX(ev.actionIndex), ev.getY(ev.actionIndex), ev.getPointerId(ev.actionIndex))
                val visibleViews = visibleSwipeViews
                //如果页面有可见的Item，就需要拦截多点触碰事件
                if (visibleViews.isNotEmpty()) {
                    return false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (downX.isEmpty()) return super.dispatchTouchEvent(ev)
                // check each pointer for stray/corrupt touch events
                val pointerCount = ev.pointerCount
                run {
                    var i = 0
                    while (i < pointerCount) {
                        val pointerId = ev.getPointerId(i)
                        // A pointer with no recorded down is logged and skipped, so its id never
                        // indexes downX.
                        if (pointerMask and (1 shl pointerId) == 0) {
                            Log.e(
                                "SwipeMenuRecyclerView", "Ignoring pointerId=" +
                                        pointerId + " because ACTION_DOWN was not received " +
                                        "for this pointer before ACTION_MOVE. It likely happened because " +
                                        " SwipeMenuRecyclerView did not receive all the events in the event stream."
                            )
                            i++
                            continue
                        }
                        val x1 = ev.getX(i)
                        val y1 = ev.getY(i)
                        val dx = x1 - downX[pointerId]
                        val dy = y1 - downY[pointerId]
                        // With a touchSlop of 8, a move of 6 by 6 gives 72 > 64 and clears
                        // hasMoved, while a move of 5 by 5 gives 50 and does not.
                        if (dx * dx + dy * dy > touchSlop * touchSlop) {
                            hasMoved = false
                        }
                        when (activePointerId) {
                            MotionEvent.INVALID_POINTER_ID -> {
                                //如果第一次Move,找到可见View,并且是横向滑动，记录此手指Id
                                val view = findChildAt(x1.toInt(), y1.toInt())
                                val swipeLayout: SwipeLayout? = if (view != null) {
                                    findSwipeLayout(view)
                                } else {
                                    null
                                }
                                // The pointer becomes active only over a swipe-enabled row when
                                // |dx| is greater than both the slop and |dy|. With a slop of 8,
                                // dx 20 and dy 5 qualifies, but dx 20 and dy 25 does not.
                                if (swipeLayout != null && swipeLayout.swipeEnable
                                    && abs(dx) > touchSlop && abs(dx) > abs(dy)
                                ) {
                                    activePointerId = pointerId
                                }
                            }
                            // Moves of the active pointer pass through unchanged. Any other
                            // recorded pointer in the same event turns the whole event into
                            // ACTION_CANCEL.
                            pointerId -> {
                            }
                            else -> {
                                //非活跃手指屏蔽
                                ev.action = MotionEvent.ACTION_CANCEL
                            }
                        }
                        i++
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerId = ev.getPointerId(ev.actionIndex)
                if (downX.isEmpty()) return super.dispatchTouchEvent(ev)
                // Only a recorded pointer is cleared: its coordinates are zeroed and its mask bit
                // removed, and the other fingers' entries stay intact.
                if (pointerMask and (1 shl pointerId) != 0) {
                    downX[pointerId] = 0.0f
                    downY[pointerId] = 0.0f
                    pointerMask = pointerMask and (1 shl pointerId).inv()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The end of a gesture clears every stored point and the mask; the arrays keep
                // their grown size.
                if (downX.isNotEmpty()) {
                    downX.fill(0.0F, 0, downX.size)
                    downY.fill(0.0F, 0, downY.size)
                    pointerMask = 0
                }
                // When the gesture only closed menus, the up reaches the children as a cancel, so
                // the touched row gets no click.
                if (hasMoved) {
                    ev.action = MotionEvent.ACTION_CANCEL
                    hasMoved = false
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // falls back to a smooth scroll when fling throws NoSuchMethodError
    final override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return try {
            super.fling(velocityX, velocityY)
        } catch (e: NoSuchMethodError) {
            // Half of velocityY is used as a scroll distance, velocityX is ignored, and false is
            // returned as if no fling had started.
            smoothScrollBy(0, velocityY / 2)
            false
        }
    }
}

/*
 * Drives a SwipeLayout from ViewDragHelper callbacks. A drag may start on the surface or on either
 * side view, and the surface is kept horizontally between closed and fully showing the current
 * action view. Each move reports what fraction of that view is shown, and releasing the drag opens
 * or closes the layout. The surface, actionView, leftView and rightView are read from the layout
 * on every call, so the layout must set them before a drag starts; vertical motion is pinned.
 */
package app.widget.swipe

import android.view.View
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import androidx.core.math.MathUtils
import com.obsato.widget.swipe.SwipeLayout

class SwipeDragCallback : ViewDragHelper.Callback {
    val swipeLayout: SwipeLayout

    /**
     * mediator class of drag helper
     *
     * @param swipeLayout [SwipeLayout]
     */
    constructor(swipeLayout: SwipeLayout) : super() {
        this.swipeLayout = swipeLayout
    }

    override fun onViewDragStateChanged(state: Int) {
        swipeLayout.onDragStateChanged(state)
    }

    override fun onViewPositionChanged(
        changedView: View, left: Int, top: Int, dx: Int, dy: Int
    ) {
        // With no surface or action view set, the callback does nothing.
        val surface = swipeLayout.surface ?: return
        val actionView = swipeLayout.actionView ?: return
        val left: Boolean = actionView == swipeLayout.leftView
        val listener = swipeLayout.listener
        // 计算出当前滑动的百分比
        val onScreen: Float
        if (left) { // 左
            // Shown fraction: left padding 16, surface left 76 and action width 120 give (76 - 16)
            // / 120 = 0.5.
            onScreen = (surface.left - swipeLayout.getPaddingLeft()).toFloat() / actionView.width
            val rePositionLeft = swipeLayout.getPaddingLeft()
            swipeLayout.getPaddingTop()
            val rePositionRight = surface.left
            swipeLayout.getBottom()
            swipeLayout.getPaddingBottom()
            listener.onSwipeChanged(actionView, rePositionLeft, rePositionRight)
        } else { // right
            // Here the shown part runs from the surface's right edge to the inner right edge.
            // Width 400, right padding 16 and surface right 324 give (400 - 16 - 324) / 120 = 0.5.
            onScreen = (swipeLayout.getRight() - swipeLayout.getLeft() - swipeLayout.getPaddingRight() - surface.right).toFloat() / actionView.width
            val rePositionLeft = surface.right
            swipeLayout.getPaddingTop()
            val rePositionRight = swipeLayout.getRight() - swipeLayout.getLeft() - swipeLayout.getPaddingRight()
            swipeLayout.getBottom()
            swipeLayout.getPaddingBottom()
            listener.onSwipeChanged(actionView, rePositionLeft, rePositionRight)
        }
        // The layout is updated only when the fraction actually changes.
        if (swipeLayout.onScreen != onScreen) {
            swipeLayout.setOnScreen(onScreen)
        }
    }

    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
        val surface = swipeLayout.surface ?: return child.left
        val actionView = swipeLayout.actionView ?: return child.left
        if (child == surface) {
            when (actionView) {
                swipeLayout.leftView -> {
                    // Left padding 16 and action width 120 allow positions from 16 to 136, so a
                    // drag to 200 stops at 136.
                    val min = swipeLayout.getPaddingLeft()
                    val max = swipeLayout.getPaddingLeft() + actionView.width
                    return MathUtils.clamp(left, min, max)
                }

                else -> {
                    // A right action view lets the surface slide left only; with the same numbers
                    // the range is -104 to 16.
                    val min = swipeLayout.getPaddingLeft() - actionView.width
                    val max = swipeLayout.getPaddingLeft()
                    return MathUtils.clamp(left, min, max)
                }
            }
        }
        // Dragging a side view moves the surface by the clamped amount instead, and returning
        // child.left keeps the side view itself in place.
        if (child == swipeLayout.leftView) {
            val pLeft = surface.left + dx
            val min = swipeLayout.getPaddingLeft()
            val max = swipeLayout.getPaddingLeft() + child.width
            ViewCompat.offsetLeftAndRight(surface, MathUtils.clamp(pLeft, min, max) - surface.left)
        } else if (child == swipeLayout.rightView) {
            val pLeft = surface.left + dx
            val min = swipeLayout.getPaddingLeft() - child.width
            val max = swipeLayout.getPaddingLeft()
            ViewCompat.offsetLeftAndRight(surface, MathUtils.clamp(pLeft, min, max) - surface.left)
        }
        return child.left
    }

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
        return child.top
    }

    /**
     * A fling faster than minVelocity toward the open direction opens the layout, and one the
     * other way closes it. A slower release opens only when more than half of the action view is
     * shown, so exactly 0.5 closes.
     */
    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        val actionView = swipeLayout.actionView ?: return
        val left: Boolean = actionView == swipeLayout.leftView
        val minVel = swipeLayout.minVelocity
        if (left) {
            if (xvel > minVel) {
                swipeLayout.open(true)
            } else if (xvel < -minVel) {
                swipeLayout.close()
            } else {
                if (swipeLayout.onScreen > 0.5f) {
                    swipeLayout.open(true)
                } else {
                    swipeLayout.close()
                }
            }
        } else {
            // For a right action view the directions swap, so a leftward fling with negative xvel
            // opens it.
            if (xvel < -minVel) {
                swipeLayout.open(true)
            } else if (xvel > minVel) {
                swipeLayout.close()
            } else {
                if (swipeLayout.onScreen > 0.5f) {
                    swipeLayout.open(true)
                } else {
                    swipeLayout.close()
                }
            }
        }
    }

    /**
     * Drags start only while swiping is enabled, and only on the surface or a side view.
     */
    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
        return swipeLayout.swipeEnable && (child == swipeLayout.surface || child == swipeLayout.leftView || child == swipeLayout.rightView)
    }
}

// Stand-in for the swipe-menu library's SwipeLayout (aitsuki SwipeMenuRecyclerView style, not
// served): a FrameLayout whose surface child slides over a left or right menu child, dragged
// through ViewDragHelper and the app's SwipeDragCallback. Menus are the children with
// layout_gravity start/left or end/right; the other (last) child is the surface. The designers
// named by the `designer` attr are not applied: the menus stay in place under the surface.
package com.obsato.widget.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import app.widget.swipe.SwipeDragCallback
import com.obsato.widget.R

class SwipeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface OnSwipeChangedListener {
        fun onSwipeChanged(menuView: View, left: Int, right: Int)
    }

    var leftView: View? = null
        private set
    var rightView: View? = null
        private set
    var surface: View? = null
        private set

    /** The menu being opened or shown: the right one when present, else the left one. */
    var actionView: View? = null
        private set

    var listener: OnSwipeChangedListener = OnSwipeChangedListener { _, _, _ -> }
    var swipeEnable = true
    var autoClose = false
    val minVelocity: Float = ViewConfiguration.get(context).scaledMinimumFlingVelocity * 2f

    private var mOnScreen = 0f
    val onScreen: Float get() = mOnScreen

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, SwipeDragCallback(this))

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwipeLayout)
        autoClose = a.getBoolean(R.styleable.SwipeLayout_autoClose, false)
        a.recycle()
    }

    fun setOnScreen(onScreen: Float) {
        mOnScreen = onScreen
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val gravity = Gravity.getAbsoluteGravity((child.layoutParams as LayoutParams).gravity, layoutDirection)
            when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.LEFT -> leftView = child
                Gravity.RIGHT -> rightView = child
                else -> surface = child
            }
        }
        actionView = rightView ?: leftView
        surface?.bringToFront()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Keeps the surface where the drag left it after a relayout.
        val surface = surface ?: return
        val actionView = actionView ?: return
        val offset = (mOnScreen * actionView.width).toInt()
        val target = if (actionView == leftView) paddingLeft + offset else paddingLeft - offset
        ViewCompat.offsetLeftAndRight(surface, target - surface.left)
    }

    fun open(animate: Boolean) {
        val surface = surface ?: return
        val actionView = actionView ?: return
        val target = if (actionView == leftView) paddingLeft + actionView.width else paddingLeft - actionView.width
        moveSurface(surface, target, animate)
        mOnScreen = 1f
    }

    fun close() {
        val surface = surface ?: return
        moveSurface(surface, paddingLeft, true)
        mOnScreen = 0f
    }

    private fun moveSurface(surface: View, target: Int, animate: Boolean) {
        if (animate && dragHelper.smoothSlideViewTo(surface, target, surface.top)) {
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            ViewCompat.offsetLeftAndRight(surface, target - surface.left)
        }
    }

    fun onDragStateChanged(state: Int) {
        // An open menu stays open until a tap elsewhere closes it (SwipeMenuRecyclerView).
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return super.onInterceptTouchEvent(ev)
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnable) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }
}

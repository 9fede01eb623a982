/*
 * ViewGroup that shows one row of identical ImageViews, with count, size, spacing and drawable
 * read from XML attributes at construction. refreshIcons rebuilds the children from iconCount and
 * then gives each one its drawable; setIconCount and setIconResource go through the same path at
 * runtime. onMeasure adds up child widths plus the gaps between neighbours, and onLayout places
 * the icons left to right from the left padding, each centred vertically in the padded area.
 */
package com.obsato.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

class IconGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    private val iconViews = mutableListOf<ImageView>()
    private var iconCount: Int = 5
    private val iconSpacing: Int
    private val iconSize: Int
    private var iconDrawable: Drawable? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, WidgetResourceIds.styleable.IconGroupView)
        iconCount = typedArray.getInt(WidgetResourceIds.styleable.IconGroupView_iconCount, 5)
        iconSpacing = typedArray.getDimensionPixelSize(WidgetResourceIds.styleable.IconGroupView_iconSpacing, 0)
        iconSize = typedArray.getDimensionPixelSize(WidgetResourceIds.styleable.IconGroupView_iconSize, 0)

        val d = typedArray.getDrawable(WidgetResourceIds.styleable.IconGroupView_iconSrc)
        // mutate gives this holder its own drawable state, so later changes do not reach other
        // drawables loaded from the same resource.
        iconDrawable = d?.mutate()

        typedArray.recycle()

        refreshIcons()
    }

    private fun refreshIcons() {
        removeAllViews()
        iconViews.clear()
        for (i in 0 until iconCount) {
            val iconView = ImageView(context).apply {
                // A missing or zero iconSize falls back to WRAP_CONTENT, so the drawable's
                // intrinsic size decides the icon size.
                val w = if (iconSize > 0) iconSize else LayoutParams.WRAP_CONTENT
                val h = if (iconSize > 0) iconSize else LayoutParams.WRAP_CONTENT
                layoutParams = ViewGroup.MarginLayoutParams(w, h).apply {
                    // iconViews gets the new view only after this block, so it is empty on the
                    // first pass and only icons after the first get the left margin.
                    if (iconViews.isNotEmpty()) leftMargin = iconSpacing
                }
                scaleType = ImageView.ScaleType.FIT_CENTER
                adjustViewBounds = true
            }
            addView(iconView)
            iconViews.add(iconView)
        }
        updateIconDrawables()
    }

    private fun updateIconDrawables() {
        iconViews.forEach {
            // Each icon gets its own copy built from the shared constant state, so bounds and
            // state set by one ImageView stay out of the others; a null iconDrawable clears every
            // icon.
            it.setImageDrawable(iconDrawable?.constantState?.newDrawable()?.mutate())
        }
    }

    /**
     * Children inflated from XML get MarginLayoutParams, the same type refreshIcons builds.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var offsetX = paddingLeft
        // Vertical centre of the padded area; for example, height 100 with top padding 10 and
        // bottom padding 20 gives 10 + 70 / 2 = 45.
        val parentCenterY = paddingTop + (height - paddingTop - paddingBottom) / 2

        iconViews.forEach { child ->
            val childHeight = child.measuredHeight
            val childTop = parentCenterY - childHeight / 2
            child.layout(
                offsetX,
                childTop,
                offsetX + child.measuredWidth,
                childTop + childHeight
            )
            // Spacing is added after every icon, but no icon follows the last one, so the last gap
            // is never used.
            offsetX += child.measuredWidth + iconSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var totalWidth = paddingLeft + paddingRight
        var totalHeight = paddingTop + paddingBottom

        iconViews.forEach { child ->
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // No gap is added after the last icon: three 20 px icons with spacing 8 and no padding
            // measure 20 * 3 + 8 * 2 = 76.
            totalWidth += child.measuredWidth + if (child != iconViews.last()) iconSpacing else 0
            // Height is the tallest child plus vertical padding; with no icons it stays at the
            // padding alone.
            val childHeight = child.measuredHeight + paddingTop + paddingBottom
            if (totalHeight < childHeight) totalHeight = childHeight
        }

        // resolveSize keeps the wanted size under UNSPECIFIED, caps it under AT_MOST and uses the
        // given size under EXACTLY.
        setMeasuredDimension(
            resolveSize(totalWidth, widthMeasureSpec),
            resolveSize(totalHeight, heightMeasureSpec)
        )
    }

    fun setIconCount(count: Int) {
        if (count != iconCount) {
            // The check runs on the raw value, then negative counts become 0, which leaves the
            // group empty.
            iconCount = count.coerceAtLeast(0)
            refreshIcons()
        }
    }

    fun setIconResource(@DrawableRes resId: Int) {
        iconDrawable = ContextCompat.getDrawable(context, resId)?.mutate()
        updateIconDrawables()
    }
}

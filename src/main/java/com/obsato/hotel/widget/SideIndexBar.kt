/*
 * Draws A to Z in equal rows down a custom View and maps touches to a row. Styled attributes fix
 * the colours and text size at construction. onDraw and onTouchEvent share one row height and the
 * field currentIndex, which touches set and drawing reads. The overlay view and the listener are
 * optional and can be set at any time.
 */
package com.obsato.hotel.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.obsato.hotel.R

/**
 * Vertical letter index beside the city list. Touching a letter highlights it, shows it in the
 * overlay text view while the finger is down and reports it with its position in the index
 * (letter i of A-Z is position i + 1, after a header row at 0).
 */
class SideIndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnIndexChangedListener {
        fun onIndexChanged(index: String?, position: Int)
    }

    private val indexItems = ('A'..'Z').map { it.toString() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var itemSpacing = 0f
    private var normalColor = Color.DKGRAY
    private var selectedColor = Color.BLUE
    /**
     * -1 means no letter is selected, so no row is drawn in selectedColor.
     */
    private var currentIndex = -1
    private var overlayTextView: TextView? = null
    private var onIndexChangedListener: OnIndexChangedListener? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SideIndexBar)
        itemSpacing = a.getDimension(R.styleable.SideIndexBar_sib_item_spacing, 0f)
        normalColor = a.getColor(R.styleable.SideIndexBar_sib_normal_text_color, normalColor)
        selectedColor = a.getColor(R.styleable.SideIndexBar_sib_selected_text_color, selectedColor)
        // Defaults to 12sp when the attribute is absent, converted to pixels through
        // scaledDensity.
        paint.textSize = a.getDimension(
            R.styleable.SideIndexBar_sib_text_size,
            12 * resources.displayMetrics.scaledDensity
        )
        a.recycle()
    }

    fun setOverlayTextView(textView: TextView?) {
        overlayTextView = textView
    }

    fun setOnIndexChangedListener(listener: OnIndexChangedListener?) {
        onIndexChangedListener = listener
    }

    /**
     * Example: a height of 540 with 10 padding top and bottom gives 520 / 26 = 20 per row. Before
     * layout the result is 0.
     */
    private fun itemHeight(): Float = (height - paddingTop - paddingBottom).toFloat() / indexItems.size

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val itemHeight = itemHeight()
        val x = width / 2f
        indexItems.forEachIndexed { i, item ->
            paint.color = if (i == currentIndex) selectedColor else normalColor
            // Adds half the row height, then subtracts half of descent plus the negative ascent.
            // This centres each glyph in its row rather than leaving it on the row's top edge.
            val y = paddingTop + itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(item, x, y, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val itemHeight = itemHeight()
                // Before layout the row height is 0. Returning true skips the division yet keeps
                // later touch events coming.
                if (itemHeight <= 0f) return true
                // Example: y of 75, paddingTop of 10 and a row of 20 give 65 / 20 = 3.25, so row
                // 3, letter D, reported as position 4. Touches above or below the bar clamp to A
                // or Z.
                val index = ((event.y - paddingTop) / itemHeight).toInt().coerceIn(0, indexItems.size - 1)
                // Fires only when the row changes, so moving within one letter does not repeat the
                // callback.
                if (index != currentIndex) {
                    currentIndex = index
                    overlayTextView?.text = indexItems[index]
                    overlayTextView?.visibility = VISIBLE
                    onIndexChangedListener?.onIndexChanged(indexItems[index], index + 1)
                    invalidate()
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clearing the selection lets the next touch on the same letter fire again.
                currentIndex = -1
                overlayTextView?.visibility = GONE
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}

/*
 * Draws the text with a moving highlight. onSizeChanged creates, once, a horizontal gradient as
 * wide as the view and sets it as the text paint's shader. Each onDraw then shifts that gradient
 * sideways and schedules another draw after 100 ms, so the sweep keeps repeating while the view is
 * drawn.
 */
package com.obsato.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FlashTextView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var translateX: Int = 0
    private var gradient: LinearGradient? = null
    private var shaderMatrix: Matrix? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Until a nonzero size has created the shader, the text draws plainly and no redraw loop
        // starts.
        if (null != shaderMatrix) {
            // Moves in steps of a fifth of the width and wraps just past twice the width. With
            // measuredWidth 500, the offset goes 100, 200, … 1000, then 1100 resets it to -500,
            // which starts the gradient from off the left side again.
            translateX += measuredWidth / 5
            if (translateX > 2 * measuredWidth) {
                translateX = -measuredWidth
            }
            shaderMatrix!!.setTranslate(translateX * 1.0f, 0f)
            gradient!!.setLocalMatrix(shaderMatrix)
            postInvalidateDelayed(100)
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Created only once, so later size changes keep the gradient built for the first width.
        if (w > 0 && null == shaderMatrix) {
            gradient = LinearGradient(
                0f,
                0f,
                w * 1.0f,
                0f,
                intArrayOf(-0x1, 0x00FFFFFF, -0x1),
                null,
                Shader.TileMode.CLAMP
            )
            paint.setShader(gradient)
            shaderMatrix = Matrix()
        }
    }
}

/*
 * Draws the image clipped to a shape with a straight top and sides and a bottom edge that curves
 * downward. Each onDraw rebuilds one reused path from the current size and arcHeight, clips the
 * canvas to it, and only then lets the image view draw inside the clip. setArcHeight changes the
 * depth and redraws.
 */
package com.obsato.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ArcClipImageView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    // 默认圆弧高度（单位：px）
    private var arcHeight = 20f

    private val arcPath = Path()
    private val arcRect = RectF()

    init {
        val ta = context.obtainStyledAttributes(attrs,R.styleable.ArcClipImageView)
        // The XML attribute, when present, replaces the 20px default; it is read once, at
        // construction.
        arcHeight = ta.getDimension(R.styleable.ArcClipImageView_arcHeight, arcHeight)
        ta.recycle()
    }

    fun setArcHeight(height: Float) {
        arcHeight = height
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // 设置绘制区域
        arcRect.set(0f, 0f, w, h)
        // 绘制路径
        arcPath.reset()
        arcPath.moveTo(0f, 0f) // 左上角起点
        arcPath.lineTo(w, 0f) // 顶部边线到右上角
        arcPath.lineTo(w, h - arcHeight) // 右侧边线
        // 添加圆弧（底部凸起）
        arcPath.quadTo(w / 2, h + arcHeight, 0f, h -  arcHeight)
        arcPath.close()// 闭合底部，形成圆弧边
        // 设置绘制裁剪区域，以圆弧形状绘制
        canvas.clipPath(arcPath)
        // 绘制原始ImageView内容
        super.onDraw(canvas)
    }
}

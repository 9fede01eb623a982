/*
 * RecyclerView whose fling catches NoSuchMethodError and then smooth-scrolls vertically by half
 * the Y velocity in pixels, ignores the X velocity, and returns false to report that no fling
 * started.
 */
package com.obsato.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class SafeRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {
    // fling 抛出 NoSuchMethodError 时改用 smoothScrollBy
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return try {
            super.fling(velocityX, velocityY)
        } catch (e: NoSuchMethodError) {
            smoothScrollBy(0, velocityY / 2)
            false
        }
    }
}

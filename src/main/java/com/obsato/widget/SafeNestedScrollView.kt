/*
 * NestedScrollView whose fling catches NoSuchMethodError and then smooth-scrolls vertically by
 * half the velocity value, treated as pixels.
 */
package com.obsato.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class SafeNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : NestedScrollView(context, attrs, defStyle) {
    // fling 抛出 NoSuchMethodError 时改用 smoothScrollBy
    override fun fling(velocityY: Int) {
        try {
            super.fling(velocityY)
        } catch (e: NoSuchMethodError) {
            smoothScrollBy(0, velocityY / 2)
        }
    }
}

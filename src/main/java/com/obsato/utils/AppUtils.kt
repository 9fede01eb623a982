/*
 * Converts a dp value to pixels using the display's density.
 */
package com.obsato.utils

import android.content.Context

object AppUtils {

    // 将 DP 值转换为像素值
    fun dp2px(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives 28.
        return (dp * scale + 0.5f).toInt()
    }
}

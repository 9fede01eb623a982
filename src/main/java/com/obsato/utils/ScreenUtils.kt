/*
 * Reads the status bar height in pixels from the system's own dimen resource, and gives 0 when
 * that resource is not found.
 */
package com.obsato.utils

import android.content.res.Resources

object ScreenUtils {

    // 状态栏高度(px)
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}

/*
 * The object method and the Int extension both hand dp-to-pixel conversion to CommonUtils.
 */
package com.obsato.utils

import android.content.Context

object DisplayUtils {

    fun dpToPx(dp: Int, context: Context): Int = CommonUtils.dpToPx(dp, context)
}

fun Int.dpToPx(context: Context): Int = CommonUtils.dpToPx(this, context)

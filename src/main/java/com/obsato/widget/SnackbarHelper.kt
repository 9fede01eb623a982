/*
 * Singleton that shows a Snackbar styled as a centred, toast-like box over an activity's decor
 * view. Each call dismisses the previous one and builds a new Snackbar. It then replaces the
 * background, text size and layout params with a wrap-content FrameLayout frame centred on screen,
 * and shows it with a fade animation.
 */
package com.obsato.widget

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

object SnackbarHelper {

    /**
     * The last Snackbar shown, kept only so the next call can dismiss it; nothing clears it when
     * it is dismissed.
     */
    private var currentSnackbar: Snackbar? = null

    fun showSnackbar(activity: Activity, message: String) {
        showSnackbarWithDuration(activity, message, Snackbar.LENGTH_SHORT)
    }

    fun showSnackbarWithDuration(
        activity: Activity,
        message: String,
        duration: Int
    ) {
        //确保只有一个Snackbar显示
        currentSnackbar?.dismiss()
        val snackbar = Snackbar.make(activity,
            activity.window.decorView, message, duration)
        currentSnackbar = snackbar
        snackbar.view.apply {
            this.elevation = 0f
            // These padding values are raw pixels, not dp.
            this.setPadding(16, 0, 16, 0)
            setBackgroundResource(WidgetResourceIds.drawable.widget_toast_bg)
            findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                .setTextSize(14F)

            //用于调整 Snackbar 在屏幕中的布局参数，使其在显示时具有指定的宽度和高度，
            // 并且居中显示。
            //它的原理是通过获取 Snackbar 视图的布局参数，然后创建一个新的 FrameLayout.LayoutParams 对象，并设置所需的宽度、高度和居中的 gravity，
            // 最后将新的布局参数应用到 Snackbar 视图上，以实现自定义的布局。
            val layoutParams = this.layoutParams

            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val frameLayoutParams =
                FrameLayout.LayoutParams(layoutParams.width, layoutParams.height)
            // Margins of 100 px on each side keep wide messages off the screen edges. Replacing
            // the params with a centred FrameLayout frame moves the bar away from the bottom of
            // the screen.
            frameLayoutParams.leftMargin = 100
            frameLayoutParams.rightMargin = 100
            frameLayoutParams.gravity = Gravity.CENTER

            this.layoutParams = frameLayoutParams  //将新的布局参数应用到视图上
        }
        // Set before show, so the bar fades in instead of sliding in.
        currentSnackbar!!.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
        currentSnackbar!!.show()
    }
}

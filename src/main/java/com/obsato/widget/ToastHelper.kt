/*
 * Shows a short Toast centred on screen with a custom inflated layout, cancelling the previously
 * shown toast first so repeated calls replace it.
 */
package com.obsato.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView

object ToastHelper {

    private var currentToast: Toast? = null

    fun showToast(context: Context, message: String) {
        // Empty messages return early and leave any toast already showing.
        if (message.isEmpty()) {
            return
        }

        currentToast?.cancel()  // 取消之前的Toast

        val toast = Toast(context)
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)

        val view = LayoutInflater.from(context).inflate(WidgetResourceIds.layout.custom_toast_view, null)
        val contentTv = view.findViewById<AppCompatTextView>(WidgetResourceIds.id.tv_content)
        contentTv.text = message

        toast.view = view
        toast.show()
        currentToast = toast
    }
}

/**
 * Extension so any Context can call showToast(message) directly.
 */
fun Context.showToast(message: String) = ToastHelper.showToast(this, message)

/*
 * Wraps an AlertDialog that shows a loading image on a transparent, full-width window. The view is
 * declared lazy but is forced in init, where it is set on the dialog and its image is loaded.
 * show, dismiss and setNotCancelable all act on that one AlertDialog.
 */
package com.obsato.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView

import com.obsato.imgloader.loadImageWithDefaults
import com.obsato.widget.R

// 自定义loading
class LoadingDialog(val context: Context) {
    val dialog: AlertDialog = AlertDialog.Builder(context).create()
    /**
     * The window's root view serves only as the parent for layout params (attachToRoot false). If
     * the window or decor view is missing, the parent is null.
     */
    private val dialogView: View by lazy {
        LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_loading_layout, dialog.window?.decorView?.rootView as? ViewGroup, false)
    }

    init {
        dialog.setView(dialogView)
        val view = dialogView.findViewById<AppCompatImageView>(R.id.iv_loading)
        view.loadImageWithDefaults(R.drawable.icon_common_loading)
        // 清除背景并设置为透明
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // 设置宽度占满屏幕
        val layoutParams: WindowManager.LayoutParams? = dialog.window?.attributes
        // These attributes are edited in place before the first show. Nothing reassigns them to
        // the window afterwards, unlike UniversalDialog.show.
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT // 或者设置为固定高度
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    // 设置对话框不可取消
    fun setNotCancelable() {
        // This turns off both back-press and outside-touch cancelling, so the caller must call
        // dismiss itself.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
    }
}

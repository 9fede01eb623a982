/*
 * Builds a confirm-style AlertDialog whose title, description and two buttons start hidden. Each
 * becomes visible only when a setter gives it non-empty text. Callers construct the dialog, call
 * the setters, and then call show. The button setters attach DialogButtonListener, so a click runs
 * the callback and then dismisses. show resizes the window to 80% of the screen width after
 * displaying it.
 */
package com.obsato.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import com.obsato.utils.CommonUtils
import com.obsato.widget.R

// 通用dialog
class UniversalDialog(val context: Context) {
    val dialog: AlertDialog = AlertDialog.Builder(context).create()

    /**
     * The view is exposed as a Lazy, but init reads it through getDialogView, so it is always
     * inflated once construction finishes.
     */
    val dialogViewLazy: Lazy<View> = lazy {
        LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_universal_layout, dialog.window?.decorView?.rootView as? ViewGroup, false)
    }

    init {
        // All four views are hidden here. A part that the caller never sets therefore stays out of
        // the layout.
        dialog.setView(getDialogView())
        val titleView = getDialogView().findViewById<AppCompatTextView>(R.id.tv_title)
        titleView.visibility = View.GONE
        val descView = getDialogView().findViewById<AppCompatTextView>(R.id.tv_desc)
        descView.visibility = View.GONE
        val cancelButton = getDialogView().findViewById<AppCompatButton>(R.id.btn_cancel)
        cancelButton.visibility = View.GONE
        val affirmButton = getDialogView().findViewById<AppCompatButton>(R.id.btn_affirm)
        affirmButton.visibility = View.GONE

        // 清除背景并设置为透明
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // 设置宽度占满屏幕
        val layoutParams: WindowManager.LayoutParams? = dialog.window?.attributes
        // This full-width setting applies until show replaces the width after the dialog is
        // displayed.
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT // 或者设置为固定高度
    }

    fun show() {
        dialog.show()

        // The attributes are copied, edited and reassigned after dialog.show(), so the width
        // applies to the window being shown. For example, a screen width of 1080 gives 864.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = (CommonUtils.getScreenWidth(context) * 0.8).toInt() // 设置宽度为屏幕的80%
        dialog.window?.attributes = layoutParams
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun getDialogView(): View = dialogViewLazy.value

    // 添加 setTitle 方法来设置对话框的标题
    fun setTitle(title: String) {
        val titleView = getDialogView().findViewById<AppCompatTextView>(R.id.tv_title)
        // An empty string hides the view but is still assigned. A later non-empty call shows it
        // again.
        titleView.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        titleView.text = title
    }

    fun setDesc(desc: String) {
        val descView = getDialogView().findViewById<AppCompatTextView>(R.id.tv_desc)
        descView.visibility = if (desc.isEmpty()) View.GONE else View.VISIBLE
        descView.text = desc
    }

    // 添加 setAffirm 方法来设置确认按钮
    fun setAffirmButton(text: String, callback: () -> Unit) {
        val affirmButton = getDialogView().findViewById<AppCompatButton>(R.id.btn_affirm)
        affirmButton.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        affirmButton.text = text
        // Index 0 makes DialogButtonListener call the non-null callback with !!. Calling the
        // setter again replaces the earlier listener.
        affirmButton.setOnClickListener(DialogButtonListener(callback, this, 0))
    }

    // 添加 setCancelButton 方法来设置取消按钮
    fun setCancelButton(text: String, callback: (() -> Unit)?) {
        val cancelButton = getDialogView().findViewById<AppCompatButton>(R.id.btn_cancel)
        cancelButton.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        cancelButton.text = text
        // Index 1 accepts a null callback, so a click on this button only dismisses the dialog.
        cancelButton.setOnClickListener(DialogButtonListener(callback, this, 1))
    }

    // 设置对话框是否可取消
    fun setCancelable(cancelable: Boolean) {
        // One flag controls both back-press and outside-touch cancelling. Passing false leaves the
        // buttons or dismiss as the only ways to close the dialog.
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
    }
}

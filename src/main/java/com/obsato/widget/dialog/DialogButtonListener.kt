/*
 * Handles clicks on UniversalDialog buttons by running the caller's callback and then dismissing.
 * Index 0 needs a non-null callback; any other index accepts null.
 */
package com.obsato.widget.dialog

import android.view.View

// 定义了一个 DialogButtonListener 类，用于实现按钮的点击监听器
class DialogButtonListener(
    val callback: (() -> Unit)?,
    val dialog: UniversalDialog,
    val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                // If the callback throws, dismiss is skipped and the dialog stays open.
                callback!!.invoke()
                dialog.dismiss()
            }
            else -> {
                callback?.invoke()
                dialog.dismiss()
            }
        }
    }

}

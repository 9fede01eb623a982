package com.obsato.order.fragment

import com.obsato.widget.dialog.UniversalDialog

/**
 * 取消删除按钮点击动作
 */
internal class DeleteOrderDismissAction(private val dialog: UniversalDialog) :
    () -> Unit {
    override fun invoke() {
        // Only closes the dialog; no delete request is sent.
        dialog.dismiss()
    }
}

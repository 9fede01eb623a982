/*
 * Acts as a callback that only dismisses the given dialog.
 */
package com.obsato.hotel.utils

import com.obsato.widget.dialog.UniversalDialog

/**
 * 关闭弹窗
 */
class PhoneCallDismissAction(private val dialog: UniversalDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}

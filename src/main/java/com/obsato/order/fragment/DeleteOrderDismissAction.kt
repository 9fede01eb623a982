/*
 * Hides the dialog it holds when the instance is called as a function.
 */
package com.obsato.order.fragment

import com.obsato.widget.dialog.UniversalDialog

internal class DeleteOrderDismissAction(private val dialog: UniversalDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}

/*
 * Callable whose invocation only dismisses the dialog it was given.
 */
package com.obsato.order.utils

import com.obsato.widget.dialog.UniversalDialog

internal class DismissDialogLambda(private val dialog: UniversalDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }

}

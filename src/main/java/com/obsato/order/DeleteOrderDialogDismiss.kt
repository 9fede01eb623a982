/*
 * Function object that dismisses the given dialog when it is invoked.
 */
package com.obsato.order

import com.obsato.widget.dialog.UniversalDialog

internal class DeleteOrderDialogDismiss(private val dialog: UniversalDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}

/*
 * Callback that dismisses the given dialog when it is invoked.
 */
package com.obsato.order.fragment

import com.obsato.widget.dialog.UniversalDialog

internal class DismissDialogAction(
    private val dialog: UniversalDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}

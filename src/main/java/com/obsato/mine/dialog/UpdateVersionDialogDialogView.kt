/*
 * Inflates the update-version dialog's content view on demand, using the alert dialog window's
 * root view only for layout parameters; without a window, the parent is null.
 */
package com.obsato.mine.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obsato.mine.MineResources

internal class UpdateVersionDialogDialogView(private val owner: UpdateVersionDialog) : () -> View {
    override fun invoke(): View {
        val root = owner.alertDialog.window?.decorView?.rootView as? ViewGroup
        return LayoutInflater.from(owner.activity).inflate(MineResources.layout.dialog_update_version_view, root, false)
    }
}

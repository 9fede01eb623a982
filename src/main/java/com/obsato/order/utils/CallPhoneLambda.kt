/*
 * Callable that, when invoked, starts a phone call to the stored number from the activity, then
 * dismisses the dialog.
 */
package com.obsato.order.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.obsato.widget.dialog.UniversalDialog

internal class CallPhoneLambda(
    private val phone: String,
    private val activity: Activity,
    private val dialog: UniversalDialog
) : () -> Unit {
    override fun invoke() {
        callPhone()
    }

    private fun callPhone() {
        // ACTION_CALL starts the call directly instead of opening the dialer, and the dialog is
        // dismissed only after startActivity returns.
        activity.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        dialog.dismiss()
    }
}

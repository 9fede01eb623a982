/*
 * Acts as a click callback that starts a direct ACTION_CALL to the given number from the activity
 * in a new task and then dismisses the dialog; the missing-permission lint warning is suppressed
 * rather than checked.
 */
package com.obsato.hotel.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.obsato.widget.dialog.UniversalDialog

/**
 * 拨号
 */
class PhoneCallDialAction(
    private val phone: String,
    private val activity: Activity,
    private val dialog: UniversalDialog
) : () -> Unit {
    @SuppressLint("MissingPermission")
    override fun invoke() {
        activity.startActivity(
            Intent(
                Intent.ACTION_CALL,
                Uri.parse("tel:${phone}")
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        dialog.dismiss()
    }
}

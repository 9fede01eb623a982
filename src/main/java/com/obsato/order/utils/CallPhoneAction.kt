package com.obsato.order.utils

import android.app.Activity
import com.obsato.widget.dialog.UniversalDialog
import R.PermissionCallback

/**
 * Permission result for CALL_PHONE: once every permission is granted, asks "是否确认拨打：<phone>"
 * and dials on confirm (ACTION_CALL). A denial shows nothing.
 */
class CallPhoneAction(private val activity: Activity, private val phone: String) : PermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (!all) return
        val dialog = UniversalDialog(activity)
        dialog.setTitle("温馨提示")
        dialog.setDesc("是否确认拨打：$phone")
        dialog.setCancelButton("取消", DismissDialogLambda(dialog))
        dialog.setAffirmButton("确认", CallPhoneLambda(phone, activity, dialog))
        dialog.setCancelable(true)
        dialog.show()
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
    }
}

/*
 * Implements the PermissionRequestHandler hooks around a runtime permission request.
 * requestPermissions drops granted permissions, then either shows a description dialog for a
 * permanently denied one or launches PermissionRequest and shows a tips dialog over it. The grant
 * and denial hooks pass results to the PermissionCallback, and a permanent denial leads back to
 * showDescDialog. An MMKV store named ht_permission records which permissions have been asked for,
 * so a later call can tell a first request from a permanent denial. dismissDialog closes the tips
 * dialog that requestPermissions stored.
 */
package com.obsato.permission

import R.PermissionCallback
import R.PermissionRequest
import R.PermissionRequestHandler
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.obsato.R
import com.obsato.widget.SnackbarHelper
import com.tencent.mmkv.MMKV
import w0.ButtonClickListener
import w0.PermissionDescDialog
import w0.PermissionTipsDialog

class PermissionDialogHandler : PermissionRequestHandler {

    /**
     * Set by requestPermissions when its tips dialog is shown; dismissDialog dismisses it and
     * clears the reference.
     */
    private var permissionDialog: PermissionTipsDialog? = null
    /**
     * Holds the dialog built by showDescDialog so its listener can be set once it is showing.
     */
    private var tipsDialog: PermissionDescDialog? = null

    override fun requestPermissions(
        activity: Activity,
        permissions: ArrayList<String>,
        callback: PermissionCallback?
    ) {
        // Only permissions not yet granted are collected. The group and the permanent-denial check
        // both work on this list, though launch is given the full input list.
        val deniedList = ArrayList<String>(permissions.size)
        for (permission in permissions) {
            if (!PermissionRequest.isGranted(activity, permission)) {
                deniedList.add(permission)
            }
        }
        // The group key comes from the list's text form, e.g. "[android.permission.CAMERA]"; see
        // getPermissionGroup.
        val group = PermissionUtils.getPermissionGroup(deniedList.toString())
        // A permission that was already requested once and can no longer show a rationale is permanently denied
        for (permission in deniedList) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                && MMKV.mmkvWithID("ht_permission").decodeBool(permission, false)
            ) {
                showDescDialog(activity, deniedList, callback)
                return
            }
        }
        // Each permission is marked before launch. The next call then finds no rationale and this
        // flag set, and treats the permission as permanently denied rather than never asked.
        // Before the first request shouldShowRequestPermissionRationale is also false, so the flag
        // is what tells the two apart.
        for (permission in deniedList) {
            MMKV.mmkvWithID("ht_permission").encode(permission, true)
        }
        PermissionRequest.launch(activity, permissions, callback, this)

        // Skipped for a finishing or destroyed activity; the request itself has already been
        // launched by this point.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val title = PermissionUtils.getPermissionTitle(activity, group)
            // Each of the four group keys maps to its own description resource; any other key
            // leaves the text empty.
            val desc = when (group) {
                "存储" -> activity.getString(R.string.permission_storage_desc)
                "定位" -> activity.getString(R.string.permission_location_desc)
                "相机" -> activity.getString(R.string.permission_camera_desc)
                "电话" -> activity.getString(R.string.permission_phone_desc)
                else -> ""
            }
            val dialog = PermissionTipsDialog(activity, R.style.TipsDialogStyle)
            val view = LayoutInflater.from(activity).inflate(R.layout.view_permission_tips, null)
            view.findViewById<AppCompatTextView>(R.id.tv_title).text = title
            view.findViewById<AppCompatTextView>(R.id.tv_desc).text = desc
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(false)
            this.permissionDialog = dialog
            dialog.show()
        }
    }

    override fun onPermissionGranted(
        activity: Activity,
        permissions: ArrayList<String>,
        grantedList: ArrayList<String>,
        all: Boolean,
        callback: PermissionCallback?
    ) {
        callback?.onGranted(grantedList, all)
    }

    override fun onPermissionDenied(
        activity: Activity,
        permissions: ArrayList<String>,
        deniedList: ArrayList<String>,
        never: Boolean,
        callback: PermissionCallback?
    ) {
        // The callback hears of the denial first. With never set, showDescDialog may report
        // onDenied again with never false when it has no text to show.
        callback?.onDenied(deniedList, never)
        if (never) {
            // A lone media-location denial gets a snackbar hint instead of the description dialog.
            if (deniedList.size == 1 && Manifest.permission.ACCESS_MEDIA_LOCATION == deniedList[0]) {
                val hint = activity.getString(R.string.permission_media_location_hint_fail)
                SnackbarHelper.showSnackbar(activity, hint)
                return
            }
            showDescDialog(activity, deniedList, callback)
        }
    }

    /**
     * Only the tips dialog from requestPermissions is closed. Both parameters are ignored, and the
     * dialog held in tipsDialog is left as it is.
     */
    override fun dismissDialog(activity: Activity, inputPermissions: ArrayList<String>) {
        permissionDialog?.dismiss()
        permissionDialog = null
    }

    private fun showDescDialog(activity: Activity, deniedList: ArrayList<String>, callback: PermissionCallback?) {
        if (activity.isFinishing || activity.isDestroyed) return
        val deniedNames = deniedList.toString()
        val group = PermissionUtils.getPermissionGroup(deniedNames)
        val title = PermissionUtils.getPermissionTitle(activity, group)

        // Each of the four group keys formats the same not-available resource. An unmatched key
        // gives empty text, which ends in onDenied with never false and no dialog.
        val desc = when (group) {
            "存储" -> activity.getString(R.string.permission_not_available_desc, "")
            "定位" -> activity.getString(R.string.permission_not_available_desc, "")
            "电话" -> activity.getString(R.string.permission_not_available_desc, "")
            "相机" -> activity.getString(R.string.permission_not_available_desc, "")
            else -> ""
        }
        if (TextUtils.isEmpty(desc)) {
            callback?.onDenied(deniedList, false)
            return
        }

        val mDialog = PermissionDescDialog(activity, R.style.PermissionDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.view_permission_desc, null)
        view.findViewById<AppCompatTextView>(R.id.tv_title).text = title
        view.findViewById<AppCompatTextView>(R.id.tv_desc).text = desc
        val btnCancel = view.findViewById<AppCompatButton>(R.id.btn_cancel)
        // Cancel is built with index 0 and settings with index 1, both bound to this dialog.
        btnCancel.setOnClickListener(ButtonClickListener(mDialog, 0))


        view.findViewById<AppCompatButton>(R.id.btn_setting)
            .setOnClickListener(ButtonClickListener(mDialog, 1))
        mDialog.setContentView(view)
        // Neither back nor an outside touch closes it, so one of the two buttons has to be used.
        mDialog.setCancelable(false)
        mDialog.setCanceledOnTouchOutside(false)

        tipsDialog = mDialog
        mDialog.show()
        // The listener is attached after show() and carries this handler, the callback, the denied
        // list and the activity.
        tipsDialog?.listener = PermissionRequest(
            this,
            callback,
            deniedList,
            activity
        )
    }



}

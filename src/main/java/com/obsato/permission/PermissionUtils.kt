/*
 * Maps a permission list to a group key by substring, and a group key to a title resource.
 * PermissionDialogHandler passes getPermissionGroup's result to getPermissionTitle and to its own
 * description lookups.
 */
package com.obsato.permission

import android.app.Activity
import com.obsato.R

object PermissionUtils {

    /**
     * Branches are tried in order and the first substring hit wins. For example,
     * "[android.permission.CAMERA, android.permission.ACCESS_FINE_LOCATION]" lands in the CAMERA
     * branch even though LOCATION also matches.
     */
    fun getPermissionGroup(permissions: String): String {
        return when {
            permissions.contains("CAMERA") -> {
                ""
            }

            permissions.contains("LOCATION") -> {
                ""
            }

            permissions.contains("PHONE") ||
                    permissions.contains("CALL_LOG") ||
                    permissions.contains("ADD_VOICEMAIL") ||
                    permissions.contains("") ||
                    permissions.contains("PROCESS_OUTGOING_CALLS")-> {
                ""
            }

            permissions.contains("STORAGE") ||
                    permissions.contains("READ") ||
                    permissions.contains("MEDIA")  ||
                    permissions.contains("STORAGE") -> {
                ""
            }
            else -> ""
        }
    }

    /**
     * Any key outside the four listed gives an empty title.
     */
    fun getPermissionTitle(activity: Activity, permissionGroup: String): String {
        return when (permissionGroup) {
            "存储" -> activity.getString(R.string.permission_storage_title)
            "定位" -> activity.getString(R.string.permission_location_title)
            "相机" -> activity.getString(R.string.permission_camera_title)
            "电话" -> activity.getString(R.string.permission_phone_title)
            else -> ""
        }
    }

}

package R

/**
 * Result of a permission request (stand-in shape of XXPermissions' OnPermissionCallback): the
 * granted permissions with whether all were granted, or the denied ones with whether any of them
 * was denied for good.
 */
interface PermissionCallback {
    fun onGranted(permissions: MutableList<String>, all: Boolean)

    fun onDenied(permissions: MutableList<String>, never: Boolean)
}

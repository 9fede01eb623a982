/*
 * Supplies the loading dialog shown while requests run. The default builds a ProgressDialog with
 * the network module's loading message and does not show it.
 */
package handler

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import com.obsato.network.NetworkResources

/**
 * 请求时显示的加载对话框
 */
interface DialogFactory {
    fun onCreate(activity: Activity): Dialog
}

/**
 * 默认对话框：带文字的ProgressDialog
 */
object DefaultDialogFactory : DialogFactory {

    @Suppress("DEPRECATION")
    override fun onCreate(activity: Activity): Dialog {
        val dialog = ProgressDialog(activity)
        dialog.setMessage(activity.getString(NetworkResources.string.net_dialog_msg))
        return dialog
    }
}

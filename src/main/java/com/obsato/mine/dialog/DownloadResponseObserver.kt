/*
 * Turns each response body the dialog's view model posts into an APK download: a new DownloadTask
 * is built for it, stored on the dialog so its cancel button can reach it, and started.
 */
package com.obsato.mine.dialog

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.obsato.mine.download.DownloadTask

import okhttp3.ResponseBody

internal class DownloadResponseObserver(
    val dialog: UpdateVersionDialog
) : Observer<ResponseBody> {
    override fun onChanged(t: ResponseBody) {
        val dialogHolder = DialogHolder(dialog)
        val apkDownloadTask = DownloadTask(dialog.activity, dialogHolder)
        dialog.apkDownloadTask = apkDownloadTask
        // The cast assumes the dialog's activity is a LifecycleOwner, so the download is tied to
        // that activity's lifecycle scope.
        val scope = (dialog.activity as LifecycleOwner).lifecycleScope
        with(apkDownloadTask) { scope.start(t) }
    }
}

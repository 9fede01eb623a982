package com.obsato.mine.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner

import com.obsato.mine.R
import com.obsato.mine.download.DownloadViewModel
import com.obsato.mine.download.ProgressTimer
import com.obsato.mine.download.DownloadTask
import com.obsato.mine.entity.AppVersionEntity.AppInfoEntity

class UpdateVersionDialog constructor(
    internal val activity: Activity,
    private val viewModel: DownloadViewModel,
    private val appInfo: AppInfoEntity
) {
    internal var apkDownloadTask: DownloadTask? = null

    internal var downloadRequest: ProgressTimer? = null
    internal var responseObserver: DownloadResponseObserver? = null
    private val dialogViewLazy by lazy { activity.getLayoutInflater().inflate(R.layout.dialog_update_version_view, null) }
    internal val alertDialog = activity.let { AlertDialog.Builder(it).create() }
    /**
     * These initializers run before the init blocks. The first findViewById forces the lazy
     * inflation, and every later lookup reuses that same view.
     */
    internal val progressBar = dialogViewLazy.findViewById<ProgressBar?>(R.id.progress_bar)
    internal var cancelButton: AppCompatButton? = null
    internal val progressLayout = dialogViewLazy.findViewById<LinearLayoutCompat?>(R.id.progress_layout)
    internal val progressText = dialogViewLazy.findViewById<AppCompatTextView?>(R.id.tv_progress)
    internal val updateButton = dialogViewLazy.findViewById<AppCompatButton?>(R.id.btn_update)
    // The bar's base offset and the range the download fills, from downloadRequest when one is set.
    internal val progressBase: Int get() = downloadRequest?.base ?: 0
    internal val progressRange: Int get() = downloadRequest?.range ?: (progressBar?.max ?: 100)
    internal var maxProgress = 0
    internal var progress = 0
    internal var lastProgress = 0

    init {
        // Attaches the same cached view that the second init block then fills in.
        alertDialog.setView(getDialogView())
    }

    init {
        val updateDesc = appInfo.updateDesc
        val tvContent = dialogViewLazy.findViewById<AppCompatTextView>(R.id.tv_content)
        // Only null or empty falls back to the default text. A blank but non-empty description is
        // shown as it is.
        if (updateDesc.isNullOrEmpty()) {
            // 设置默认更新内容
            tvContent.text = "${activity.getString(R.string.mine_update_content)}"
        } else {
            tvContent.text = appInfo.updateDesc
        }
        // 设置更新按钮
        // Each response body the view model posts starts a DownloadTask through this observer.
        responseObserver = DownloadResponseObserver(this)
        viewModel.liveData.observe(activity as LifecycleOwner, responseObserver!!)
        updateButton?.setOnClickListener {
            // The bar shows from the tap on, and the button cannot start a second download.
            progressLayout?.visibility = View.VISIBLE
            it.isEnabled = false
            // downloadUrl is the URL the update action checked before showing this dialog. A null
            // one is passed to download as "" instead of being skipped.
            viewModel.download(appInfo.downloadUrl ?: "")
        }

        cancelButton = dialogViewLazy.findViewById(R.id.btn_cancel)
        cancelButton?.let {
            val updateWay = appInfo.updateWay
            // An updateWay of exactly 2 hides the cancel button. Any other value, or null, shows
            // it.
            if (updateWay != null && updateWay.toInt() == 2) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
            }
        }
        cancelButton?.setOnClickListener {
            // Stops a running download, so it neither saves nor installs after the dialog is gone.
            apkDownloadTask?.cancelled = true
            // A body still on its way must not start a download once the dialog is gone.
            responseObserver?.let { viewModel.liveData.removeObserver(it) }
            alertDialog.dismiss()
        }

        val window: Window? = alertDialog.window
        // The transparent background lets the layout's own background show. Width is set to
        // MATCH_PARENT so the dialog spans the screen.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun getDialogView(): View {
        return dialogViewLazy
    }

}

package com.obsato.home.outer

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.obsato.web.HTWebViewActivity

/**
 * Chrome client of the web screens. Kind 1 ([HTWebViewActivity]): shows the load progress in the
 * progress bar and fades it out once the page is complete.
 */
class ActivityChromeClient(val activity: Any, val kind: Int) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        when (kind) {
            1 -> {
                val page = activity as HTWebViewActivity
                val progressBar = page.binding.progressBar
                if (newProgress >= 100) {
                    progressBar.progress = 100
                    page.animateProgressBarGone()
                } else {
                    progressBar.alpha = 1f
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = newProgress
                }
            }
        }
    }
}

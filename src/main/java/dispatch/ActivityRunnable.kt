package dispatch

import com.obsato.web.HTWebViewActivity

/**
 * Runs on an activity's UI thread. Kind 17: back on the web page from the payment app, the page's
 * makePayment callback is answered with the channel that was paid through, so the page can check
 * the order again.
 */
class ActivityRunnable(val activity: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            17 -> {
                val page = activity as HTWebViewActivity
                page.binding.webView.callbackToken(page.payChannel ?: "", page.payCallbackId)
            }
        }
    }
}

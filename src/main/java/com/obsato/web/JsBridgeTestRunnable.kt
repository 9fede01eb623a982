/*
 * Runnable that JsBridgeTestActivity posts to change its views on the main thread. The argument
 * order of the chosen constructor decides the mode, so swapping the two arguments at a call site
 * switches the behavior.
 */
package com.obsato.web

import com.bumptech.glide.d
import login.LoginService
import app.text.StringHelper

// mode 0 设置标题，mode 1 回调 token 给 h5
class JsBridgeTestRunnable : Runnable {
    private var mode = 0
    private val activity: JsBridgeTestActivity
    private val text: String?

    constructor(activity: JsBridgeTestActivity, text: String?) {
        this.activity = activity
        this.text = text
        mode = 0
    }

    //回调token时的参数
    constructor(callbackId: String?, activity: JsBridgeTestActivity) {
        this.text = callbackId
        this.activity = activity
        mode = 1
    }

    override fun run() {
        when (mode) {
            0 -> {
                // A null text clears the title rather than being skipped.
                activity.binding.toolbarTitle.text = text
            }

            1 -> {
                //发送给h5 token
                if (text.isNullOrEmpty()) {
                    return
                }
                // Without a loaded LoginService, the page still gets a callback, with an empty
                // token.
                val token = if (StringHelper.loadService(LoginService::class.java, "load(...)") != null) d.k0() else ""
                activity.binding.webView.callbackToken(token, text)
            }

        }
    }
}

/*
 * Runnable that makes one of two changes to an HTWebViewActivity, chosen by which constructor
 * built it. Argument-first sends a token to the page's web view, with the argument as the callback
 * id. Activity-first sets the toolbar title.
 */
package com.obsato.web

import com.bumptech.glide.d
import login.LoginService
import app.text.StringHelper

class HtPageRunnable: Runnable {
    private var mode = 0
    private val activity: HTWebViewActivity
    private val argument: String?
    constructor(argument: String?, activity: HTWebViewActivity) {
        this.argument = argument
        this.activity = activity
        mode = 0
    }
    constructor(activity: HTWebViewActivity, argument: String?) {
        this.activity = activity
        this.argument = argument
        mode = 1
    }

    override fun run() {
        val value = argument
        val page = activity
        when (mode) {
            0 -> {
                value?.let {
                    if (it.isEmpty()){
                        return
                    }
                    // The token is d.k0() only when a LoginService loads; otherwise an empty
                    // string is passed.
                    val token = if (StringHelper.loadService(LoginService::class.java, "load(...)") != null) d.k0() else ""
                    page.binding.webView.callbackToken(token, it)
                }
            }
            1 -> {
                page.binding.toolbarTitle.text = value
            }
        }
    }
}

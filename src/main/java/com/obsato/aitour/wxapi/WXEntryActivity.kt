/*
 * Receives intents passed from WeChat and hands each one to the WeChat API object, both at
 * creation and on a new intent; that object calls back onReq or onResp, and only one response type
 * closes the activity.
 */
package com.obsato.aitour.wxapi

import android.content.Intent
import android.os.Bundle
import com.obsato.base.BaseActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : BaseActivity(), IWXAPIEventHandler {

    private val APP_ID = "YOUR_WECHAT_APP_ID"
    lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // api is lateinit, so it must be created here before handleIntent, and before onNewIntent
        // can use it.
        api = WXAPIFactory.createWXAPI(this, APP_ID, false)

        //处理从微信打开的Intent
        api.handleIntent(intent, this)

        //注册微信
        api.registerApp(APP_ID)


    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the intent that is handled next.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        when (resp.type) {
            // Response type 19 finishes the activity; every other type leaves it open.
            19 -> {
                finish()
            }
        }
    }
}

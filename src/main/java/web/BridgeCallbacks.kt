package web

/**
 * What the page asks of the screen that hosts the bridge ([JsBridge] passes each call on).
 */
interface BridgeCallbacks {
    fun onJumpPage(url: String?, htNavBar: String?)

    fun onSetTitle(title: String?)

    fun onCloseWeb()

    fun onCallbackToken(callbackId: String?)

    fun onPayment(params: String?, callbackId: String?)
}

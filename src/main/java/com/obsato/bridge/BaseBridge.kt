package com.obsato.bridge

/**
 * Base of the object added to the page as its JavaScript interface: holds the WebView's callbacks
 * map, by callback id.
 */
open class BaseBridge {
    var handlers: Map<*, *>? = null
}

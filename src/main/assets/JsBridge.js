// The bridge script injected into every page of the web screens (HTWebViewActivity,
// JsBridgeTestActivity) once it has finished loading.
// window.WebViewJavascriptBridge starts as the app's JavaScript interface, whose methods take
// (data, callbackId). This wraps it: callHandler(name, data, callback) calls the method and keeps
// the callback under a new id; the app answers with _handleMessageFromNative({responseId, responseData}).
(function () {
    var current = window.WebViewJavascriptBridge;
    if (current && current._handleMessageFromNative) {
        return;
    }
    var nativeBridge = current;
    var responseCallbacks = {};
    var uniqueId = 1;

    function callHandler(handlerName, data, responseCallback) {
        var callbackId = '';
        if (typeof responseCallback === 'function') {
            callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
        }
        var payload = (typeof data === 'string') ? data : JSON.stringify(data || {});
        if (nativeBridge && typeof nativeBridge[handlerName] === 'function') {
            nativeBridge[handlerName](payload, callbackId);
        } else {
            console.error('WebViewJavascriptBridge: no handler ' + handlerName);
        }
    }

    function _handleMessageFromNative(messageJSON) {
        var message = (typeof messageJSON === 'string') ? JSON.parse(messageJSON) : messageJSON;
        var callback = responseCallbacks[message.responseId];
        if (callback) {
            delete responseCallbacks[message.responseId];
            callback(message.responseData);
        }
    }

    window.WebViewJavascriptBridge = {
        callHandler: callHandler,
        _handleMessageFromNative: _handleMessageFromNative
    };
    document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));
})();

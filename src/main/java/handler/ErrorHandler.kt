/*
 * Handles request errors that nothing else caught. The default logs the error, then picks a user
 * message by the exception's class and shows it as a toast on the main thread.
 */
package handler

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.obsato.network.NetworkConfig
import com.obsato.network.NetworkResources
import com.obsato.network.exception.ConvertException
import com.obsato.network.exception.HttpFailureException
import com.obsato.network.exception.NetConnectException
import com.obsato.network.exception.NetSocketTimeoutException
import com.obsato.network.exception.NetUnknownHostException
import com.obsato.network.exception.NetworkException
import com.obsato.network.exception.NoCacheException
import com.obsato.network.exception.RequestParamsException
import com.obsato.network.exception.ResponseException
import com.obsato.network.exception.ServerResponseException
import com.obsato.network.exception.URLParseException
import java.net.UnknownHostException

/**
 * 处理作用域（scopeNetLife等）中未被捕获的异常
 */
interface ErrorHandler {
    fun onError(e: Throwable)
}

/**
 * 默认处理：记录日志，并以吐司提示异常对应的文字
 */
object DefaultErrorHandler : ErrorHandler {

    override fun onError(e: Throwable) {
        // The error is logged first, so it is recorded even when no context is available.
        Log.e("Net", "request error", e)
        val context = try {
            NetworkConfig.applicationContext
        } catch (e: UninitializedPropertyAccessException) {
            // When the lateinit application context is not set, no string can be resolved, so the
            // error is only logged.
            return
        }
        // The first matching branch wins, so a subclass listed after its parent would never be
        // reached. A plain UnknownHostException and NullPointerException are matched as well as
        // the network module's types. Only ResponseException shows its own message, with a generic
        // string when that message is null. For example, a NetConnectException gives the
        // connect-error text, and an IllegalStateException falls through to the other-error text.
        val message = when (e) {
            is UnknownHostException, is NetUnknownHostException -> context.getString(NetworkResources.string.net_host_error)
            is URLParseException -> context.getString(NetworkResources.string.net_url_error)
            is NetConnectException -> context.getString(NetworkResources.string.net_connect_error)
            is NetSocketTimeoutException -> context.getString(NetworkResources.string.net_connect_timeout_error)
            is ConvertException -> context.getString(NetworkResources.string.net_parse_error)
            is RequestParamsException -> context.getString(NetworkResources.string.net_request_error)
            is ServerResponseException -> context.getString(NetworkResources.string.net_server_error)
            is NullPointerException -> context.getString(NetworkResources.string.net_null_error)
            is NoCacheException -> context.getString(NetworkResources.string.net_no_cache_error)
            is ResponseException -> e.message ?: context.getString(NetworkResources.string.no_error_message)
            is HttpFailureException -> context.getString(NetworkResources.string.request_failure)
            is NetworkException -> context.getString(NetworkResources.string.net_error)
            else -> context.getString(NetworkResources.string.net_other_error)
        }
        // Posting to the main looper lets onError be called from any thread, because a Toast must
        // be shown from a looper thread.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}

/*
 * Launches a request coroutine on viewModelScope, on the main thread unless another dispatcher is
 * given, with its own exception handler.
 */
package androidx.lifecycle

import com.obsato.network.NetworkConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 在ViewModel中发起网络请求的作用域：ViewModel销毁时取消。每次调用都是一个新的协程，
 * 同一个ViewModel可同时有多个请求。未捕获的异常交给NetworkConfig.errorHandler
 */
fun ViewModel.scopeNetLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Cancellation, as when the ViewModel is cleared, does not reach this handler.
    val handler = CoroutineExceptionHandler { _, throwable ->
        NetworkConfig.errorHandler.onError(throwable)
    }
    // Returns the Job so one request can be cancelled alone.
    return viewModelScope.launch(dispatcher + handler, block = block)
}

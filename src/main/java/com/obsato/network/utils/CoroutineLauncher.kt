/*
 * Starts fire-and-forget coroutines, each in a fresh scope with its own SupervisorJob, so no outer
 * scope cancels them. scopeNetwork sends uncaught failures to NetworkConfig.errorHandler, while
 * defaultScope only prints them. CoroutineLauncher.launch is a JVM-static form of scopeNetwork for
 * Java callers. Both default to the main dispatcher.
 */
package com.obsato.network.utils

import com.obsato.network.NetworkConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 不跟随任何生命周期的网络作用域，用于页面之外（路由动作、对话框）的请求
 */
object CoroutineLauncher {

    /** 启动一个协程，未捕获的异常交给NetworkConfig.errorHandler */
    @JvmStatic
    fun launch(
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scopeNetwork(dispatcher, block)
}

/**
 * 网络作用域：未捕获的异常交给NetworkConfig.errorHandler
 */
fun scopeNetwork(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // The handler sees only exceptions that escape block, including those rethrown by await of a
    // failed request that block did not catch.
    val handler = CoroutineExceptionHandler { _, throwable ->
        NetworkConfig.errorHandler.onError(throwable)
    }
    // A new scope per call, so the returned Job is the only handle for cancelling this work.
    return CoroutineScope(SupervisorJob() + dispatcher + handler).launch(block = block)
}

/**
 * 普通作用域：未捕获的异常只打印
 */
fun defaultScope(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val handler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }
    // Same structure as scopeNetwork; only the handler differs, and it prints instead of
    // forwarding.
    return CoroutineScope(SupervisorJob() + dispatcher + handler).launch(block = block)
}

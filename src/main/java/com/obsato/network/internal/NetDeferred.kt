/*
 * Delegates every Deferred member to the wrapped request Deferred. await is overridden explicitly
 * but only awaits the inner one, so a failure surfaces as the request's own exception.
 */
package com.obsato.network.internal

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalForInheritanceCoroutinesApi

/**
 * 包装请求的Deferred：await时抛出请求自身的异常
 */
@OptIn(InternalForInheritanceCoroutinesApi::class)
class NetDeferred<M>(private val deferred: Deferred<M>) : Deferred<M> by deferred {

    override suspend fun await(): M {
        return deferred.await()
    }
}

/** 与NetDeferred为同一个类 */
typealias DeferredAwaiter<M> = NetDeferred<M>

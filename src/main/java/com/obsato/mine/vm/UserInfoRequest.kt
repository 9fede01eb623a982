/*
 * Wraps a GET for UserInfoEntity with a path, an optional tag and a request-builder block. It
 * returns the Deferred without awaiting it, so the caller chooses when to await.
 */
package com.obsato.mine.vm

import com.obsato.mine.entity.UserInfoEntity
import com.obsato.network.Get
import com.obsato.network.request.UrlRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

private class UserInfoRequest(
    private val path: String,
    private val tag: Any? = null,
    private val block: (UrlRequest.() -> Unit)? = null,
) {
    fun send(scope: CoroutineScope): Deferred<UserInfoEntity> {
        // 使用库 DSL 构建 GET 请求
        return scope.Get<UserInfoEntity>(path, tag, block)
    }
}

/*
 * Fetches the latest app version info and posts it to verifyCodeError when the response code is
 * 200 with non-null data; otherwise, or on an exception, posts a FailEntity to versionInfoError.
 */
package com.obsato.mine.vm

import com.obsato.mine.entity.AppVersionEntity
import com.obsato.mine.entity.FailEntity
import com.obsato.network.Get
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadVersionInfo(viewModel: MineViewModel) {
    try {
        val response = Get<AppVersionEntity>(
            "api/hotel/user/version/getLatest"
        ).await()

        val texts = response.data
        if (response.code == 200 && texts != null) {
            viewModel.verifyCodeError.postValue(texts)
        } else {
            viewModel.versionInfoError.postValue(
                FailEntity(
                    response.code,
                    response.message ?: "Null data!"
                )
            )
        }
    } catch (e: Exception) {
        e.printStackTrace() // 打印异常堆栈
        // Using -1 as the code separates exceptions from server status codes, and the fallback
        // text covers exceptions with no message.
        viewModel.versionInfoError.postValue(
            FailEntity(
                -1,
                e.message ?: "Network anomaly!"
            )
        )
    }
}

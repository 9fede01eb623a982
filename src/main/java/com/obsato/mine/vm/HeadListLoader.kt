/*
 * Fetches the user's profile avatar list with a GET and posts it to verifyCodeResult on
 * MineViewModel. A non-200 code, null data or an exception each post a FailEntity to
 * versionInfoResult.
 */
package com.obsato.mine.vm

import com.obsato.mine.entity.FailEntity
import com.obsato.mine.entity.HeadListEntity
import com.obsato.network.Get
import kotlinx.coroutines.CoroutineScope

internal class HeadListLoader(
    private val viewModel: MineViewModel,
) {
    suspend fun load(scope: CoroutineScope) {
        try {
            // 使用库 DSL 发起 GET 请求
            val result = scope.Get<HeadListEntity>("api/hotel/user/profile/avatar").await()
            val userInfo = result.data
            // The code is checked before the data, so a non-200 response fails even when data is
            // present.
            if (result.code != 200) {
                viewModel.versionInfoResult.postValue(FailEntity())
                return
            }
            userInfo?.let { viewModel.verifyCodeResult.postValue(it) }
                ?: viewModel.versionInfoResult.postValue(FailEntity())
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.versionInfoResult.postValue(FailEntity(-1, e.message ?: "Unknown error"))
        }
    }
}

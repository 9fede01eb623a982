/*
 * Requests the user profile and routes the result into MineViewModel: success posts the payload to
 * headListResult, and every failure posts a FailEntity to userInfoResult.
 */
package com.obsato.mine.vm

import com.obsato.mine.entity.FailEntity
import com.obsato.mine.entity.UserInfoEntity
import com.obsato.network.Get
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadUserInfo(viewModel: MineViewModel) {
    try {
        val response = Get<UserInfoEntity>("api/hotel/user/profile/userInfo").await()

        val texts = response.data
        // Both checks are required, so a 200 response with null data is still reported as a
        // failure.
        if (response.code == 200 && texts != null) {
            viewModel.headListResult.postValue(texts)
        } else {
            viewModel.userInfoResult.postValue(
                FailEntity(
                    response.code,
                    response.message ?: "获取登录信息失败，请稍后重试！"
                )
            )
        }
    } catch (e: Exception) {
        e.printStackTrace() // 打印异常堆栈
        // Code -1 marks a thrown exception rather than a server reply.
        viewModel.userInfoResult.postValue(
            FailEntity(
                -1,
                e.message ?: "Unknown error"
            )
        )
    }
}

/*
 * Asks the server to send an SMS verification code for account logout to the given mobile and
 * device, posting true to footprintListResult on code 200 and otherwise a FailEntity to
 * accountRemovalResult.
 */
package com.obsato.mine.vm

import com.obsato.mine.entity.EmptyBody
import com.obsato.mine.entity.FailEntity
import com.obsato.network.Post
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.sendVerifyCode(
    viewModel: MineViewModel,
    mobile: String,
    deviceId: String
) {
    try {
        val response = Post<EmptyBody>("api/hotel/user/auth/sendCode") {
            // The body is JSON built from a map; smsType is a fixed literal, so this call only
            // requests logout codes.
            json(
                mapOf(
                    "mobile" to mobile,
                    "deviceId" to deviceId,
                    "smsType" to "LOGOUT"
                )
            )
        }.await()

        val texts = response.code
        // Success depends on the code alone; response.data is not read here.
        if (texts == 200) {
            viewModel.footprintListResult.postValue(true)
        } else {
            viewModel.accountRemovalResult.postValue(
                FailEntity(
                    response.code,
                    response.message ?: "获取验证码失败，请稍后重试！"
                )
            )
        }
    } catch (e: Exception) {
        e.printStackTrace() // 打印异常堆栈
        viewModel.accountRemovalResult.postValue(
            FailEntity(
                -1,
                e.message ?: "Unknown error"
            )
        )
    }
}

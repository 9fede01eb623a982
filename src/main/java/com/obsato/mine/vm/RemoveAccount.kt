/*
 * Sends the SMS code as a POST to the account logout path on the IO dispatcher and reports to the
 * view model via postValue. The EmptyBody's code alone decides success, since no data is read.
 */
package com.obsato.mine.vm

import com.obsato.mine.entity.FailEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.removeAccount(viewModel: MineViewModel,smsCode:String) {
    try {
        val deferred = async(Dispatchers.IO + SupervisorJob()) { postEmptyBody("api/hotel/user/auth/account/logout", block = removeAccountRequest(smsCode))  }
        val result = deferred.await()
        // A non-200 result without a message falls back to the default text.
        if (result.code == 200) {
            viewModel.imageUpdateResult.postValue(true)
        } else {
            viewModel.modifyUserInfoResult.postValue(
                FailEntity(result.code, result.message ?: "账号注销失败，请稍后重试！"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.modifyUserInfoResult.postValue(
            FailEntity(-1, e.message ?: "Unknown error"))
    }
}

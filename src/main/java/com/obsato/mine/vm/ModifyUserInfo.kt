/*
 * Posts the changed profile fields to the profile update path on the IO dispatcher, awaits the
 * parsed UserInfoEntity and reports the outcome to the view model through LiveData postValue.
 */
package com.obsato.mine.vm

import com.obsato.mine.entity.FailEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.modifyUserInfo(viewModel: MineViewModel, nickname: String?, gender: String?, birthday: String?, avatar: String?) {
    try {
        val deferred = async(Dispatchers.IO + SupervisorJob()) { postUserInfo("api/hotel/user/profile/update",block = modifyUserInfoRequest(nickname, gender, birthday, avatar))  }
        val result = deferred.await()
        if (result.code == 200 && result.data != null) {
            viewModel.headListResult.postValue(result.data!!)
        } else {
            // A 200 with null data gives FailEntity(200, "Null data!"). For example, code 401 with
            // a null message uses the fallback text. Any Exception, cancellation included, reports
            // code -1.
            viewModel.userInfoResult.postValue(
                FailEntity(result.code, if (result.code == 200) "Null data!" else result.message ?: "修改头像失败，请稍后重试！"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.userInfoResult.postValue(
            FailEntity(-1, e.message ?: "Unknown error"))
    }
}

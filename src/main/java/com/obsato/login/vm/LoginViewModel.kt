/*
 * Requests a login SMS code and then logs in with that code against the hotel user auth API,
 * reporting each outcome through LiveData the UI observes. Each call runs in a network coroutine
 * scope, posts a JSON body and awaits the parsed reply. A reply with code 200 publishes success;
 * any other code publishes a FailEntity with the server message or a fallback text. A thrown
 * exception publishes a FailEntity with code -1.
 */
package com.obsato.login.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.obsato.login.entity.EmptyBody
import com.obsato.login.entity.FailEntity
import com.obsato.login.entity.LoginEntity
import com.obsato.network.Post

class LoginViewModel : ViewModel() {

    /**
     * Set to true only on a 200 reply and never reset to false here.
     */
    val codeSent = MutableLiveData<Boolean>()
    val codeError = MutableLiveData<FailEntity>()

    /**
     * Login succeeds only with code 200 and non-null data, so a 200 reply with null data goes to
     * loginError with code 200.
     */
    val loginData = MutableLiveData<LoginEntity.DataEntity>()
    val loginError = MutableLiveData<FailEntity>()

    /**
     * 获取验证码
     */
    fun getVerifyCode(mobile: String,deviceId: String) {
        scopeNetLife {
            try {
                val body = Post<EmptyBody>("api/hotel/user/auth/sendCode") {
                    json(
                        mapOf(
                            "mobile" to mobile,
                            "deviceId" to deviceId,
                            "smsType" to "LOGIN"
                        )
                    )
                }.await()

                // Any other code, such as 400, goes to codeError with that code and the server
                // message, or the fallback text if the message is null.
                if (body.code == 200) {
                    codeSent.postValue(true)
                } else {
                    codeError.postValue(
                        FailEntity(
                            body.code,
                            body.message ?: "获取验证码失败，请稍后重试！"
                        )
                    )
                }

            } catch (e: Exception) {
                e.printStackTrace()

                // Code -1 marks a local failure, such as a network or parse error, as distinct
                // from server codes.
                codeError.postValue(
                    FailEntity(-1,e.message ?: "Unknown error")
                )
            }
        }

    }

    /**
     * 验证码登录
     */
    fun authCodeLogin(mobile: String, smsCode: String?, deviceId: String) {
        scopeNetLife {

            try {
                val entity = Post<LoginEntity>("api/hotel/user/auth/login") {
                    json(
                        mapOf(
                            "mobile" to mobile,
                            "smsCode" to smsCode,
                            "deviceId" to deviceId,
                            "loginType" to "sms_code"
                        )
                    )
                }.await()

                if (entity.code == 200 && entity.data != null) {
                    loginData.postValue(entity.data!!)
                } else {
                    loginError.postValue(
                        FailEntity(
                            entity.code,
                            entity.message ?: "登录失败，请稍后重试！"
                        )
                    )
                }

            } catch (e: Exception) {
                e.printStackTrace()

                loginError.postValue(
                    FailEntity(-1,e.message ?: "Unknown error")
                )
            }

        }
    }

}

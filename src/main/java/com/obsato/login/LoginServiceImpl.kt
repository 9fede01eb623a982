package com.obsato.login

import com.obsato.utils.CommonUtils
import com.tencent.mmkv.MMKV
import login.LoginService

/**
 * Reads the session that LoginRegisterActivity stores: MMKV "login" / "user_token", written through
 * CommonUtils.encryptDes. Logout writes encryptDes(""), so the value is decoded before the check.
 */
class LoginServiceImpl : LoginService {

    override fun isLoggedIn(): Boolean = getToken().isNotEmpty()

    override fun getToken(): String {
        val stored = MMKV.mmkvWithID("login").decodeString("user_token")
        if (stored.isNullOrEmpty()) return ""
        return CommonUtils.decryptDes(stored)
    }
}

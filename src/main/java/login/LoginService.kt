package login

import app.text.StringHelper

/**
 * Whether a user is logged in, and the token of that session. The login module provides the
 * implementation through ServiceLoader (META-INF/services/login.LoginService); when none loads,
 * callers treat the user as logged out.
 */
interface LoginService {

    /**
     * True when a token is stored that is non-empty once decoded.
     */
    fun isLoggedIn(): Boolean

    /**
     * The stored token, decoded; "" when there is none.
     */
    fun getToken(): String

    fun isLogin(): Boolean = isLoggedIn()

    fun isAuthenticated(): Boolean = isLoggedIn()

    /**
     * The same question asked on the type: answered by the first provider, false when none loads.
     */
    companion object {
        fun isLoggedIn(): Boolean =
            StringHelper.loadService(LoginService::class.java, "load(...)")?.isLoggedIn() == true

        fun isLogin(): Boolean = isLoggedIn()

        fun isAuthenticated(): Boolean = isLoggedIn()

        fun getToken(): String =
            StringHelper.loadService(LoginService::class.java, "load(...)")?.getToken() ?: ""
    }
}

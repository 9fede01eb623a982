/*
 * Handles a logout route action by clearing the stored login state and returning to the home page.
 * When the navigator extras mark the session as expired, the token and phone entries in the
 * "login" MMKV store are overwritten at once with encryptDes(""). Home then opens with
 * tokenExpired true, and SessionActionTask(1) is posted to the main thread. Otherwise the logout
 * API is called on an IO coroutine, and only a 200 code clears the same entries and navigates with
 * tokenExpired false. Any other code, or a thrown error, posts c_2(context, 2) to the main thread
 * instead.
 */
package com.obsato.login.action

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.profileinstaller.c_2
import com.obsato.aitour.network.converter.SessionActionTask
import com.obsato.login.entity.EmptyBody
import com.obsato.network.Post
import com.obsato.network.utils.CoroutineLauncher
import com.obsato.utils.CommonUtils
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import com.therouter.router.Navigator
import kotlinx.coroutines.Dispatchers
import app.route.base.RouteHandler

class LogoutActionInterceptor : RouteHandler() {

    override fun handle(context: Context, navigator: Navigator): Boolean {
        // An expired session is cleared locally without calling the logout API
        if (navigator.extras.getBoolean("isExpired", false)){
            MMKV.mmkvWithID("login").encode("user_token", CommonUtils.encryptDes(""))
            MMKV.mmkvWithID("login").encode("login_phone", CommonUtils.encryptDes(""))
            TheRouter.build("lingyou://home/page")
                .withBoolean("tokenExpired", true)
                .navigation(context)
            Handler(Looper.getMainLooper()).post(SessionActionTask(1))
        }else{
        // handle returns before this coroutine finishes, so the outcome of the API call never
        // changes the returned value.
        CoroutineLauncher.launch(Dispatchers.IO) {
            try {
                val result: EmptyBody =
                    Post<EmptyBody>("api/hotel/user/auth/logout").await()
                if (result.code == 200) {
                    MMKV.mmkvWithID("login").encode("user_token", CommonUtils.encryptDes(""))
                    MMKV.mmkvWithID("login").encode("login_phone", CommonUtils.encryptDes(""))
                    Handler(Looper.getMainLooper()).post(SessionActionTask(1))
                    TheRouter.build("lingyou://home/page")
                        .withBoolean("tokenExpired", false)
                        .navigation(context)

                } else {
                    Handler(Looper.getMainLooper()).post(c_2(context, 2))
                }
            } catch (e: Throwable) {
                Handler(Looper.getMainLooper()).post(c_2(context, 2))
            }
        }
    }
        // false lets any later interceptor of the action run too.
        return false
}
}

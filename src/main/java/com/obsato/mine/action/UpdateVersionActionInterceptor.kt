/*
 * Shows an app-update dialog from a route action. The app info comes from JSON in the navigator
 * extras or, when that is absent or parses to null, from the latest version fetched on an IO
 * coroutine. A fetched version is compared with the build's version code on the main thread. The
 * companion's showUpdateDialog then attaches the dialog to the top tracked activity.
 */
package com.obsato.mine.action

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.obsato.aitour.BuildConfig
import com.obsato.mine.dialog.UpdateVersionDialog
import com.obsato.mine.download.DownloadViewModel
import com.obsato.mine.entity.AppVersionEntity
import com.obsato.network.Get
import com.obsato.network.utils.CoroutineLauncher
import com.obsato.utils.CommonUtils
import com.obsato.utils.GsonUtils
import com.obsato.utils.process.ActivityStackHolder
import com.therouter.router.Navigator
import java.util.Deque
import kotlinx.coroutines.Dispatchers
import app.route.base.RouteHandler

class UpdateVersionActionInterceptor: RouteHandler() {
    /**
     * Always returns true, whether the dialog is shown, skipped, or the request fails.
     */
    override fun handle(context: Context, navigator: Navigator): Boolean {
        val json = navigator.extras.getString("appInfo")
        var appInfoEntity:AppVersionEntity.AppInfoEntity? = null
        if (json != null) {
            appInfoEntity = GsonUtils.fromJson(json, AppVersionEntity.AppInfoEntity::class.java)
        }
        if (appInfoEntity != null) {
            showUpdateDialog(context, appInfoEntity)
        } else {
            // runCatching swallows any failure of the request or its handling, so a failed fetch
            // shows nothing.
            CoroutineLauncher.launch(Dispatchers.IO){
                runCatching {
                    val request = Get<AppVersionEntity>("api/hotel/user/version/getLatest")
                    val result = request.await()//请求网络接口数据
                    if (result.code == 200 && result.data != null) {
                        // Posts to the main looper so the dialog is created and shown on the UI
                        // thread.
                        Handler(Looper.getMainLooper()).post {
                            runCatching {
                                val data = result.data!!
                                // Only a purely numeric online version code passes. For example
                                // 105 matches, while null becomes the string "null" and is
                                // rejected, so the !! below cannot throw.
                                if (!data.downloadUrl.isNullOrEmpty() && Regex("^[0-9]+$").matches(data.onlineVersionCode.toString())) {
                                    // Local version code, -1 when unavailable
                                    val localVersionCode = BuildConfig.VERSION_CODE
                                    // With local 104 and online 105 the dialog shows; an equal or
                                    // lower online code shows nothing.
                                    if (localVersionCode < data.onlineVersionCode!!) {
                                        showUpdateDialog(context, data)
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
        return true
    }


    companion object{
        /**
         * 显示升级对话框
         * @param context 上下文
         * @param appInfoEntity 应用信息实体
         */
        @JvmStatic
        fun showUpdateDialog(context: Context?, appInfoEntity: AppVersionEntity.AppInfoEntity) {
            var topActivity: Activity? = null
            try {
                val stack: Deque<Activity> = ActivityStackHolder.tracker.activityStack
                // The stack's first element is taken as the top activity. An empty stack throws
                // here, is caught, and leads to the early return below.
                topActivity = stack.peekFirst() ?: throw NullPointerException("activity stack is null")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (topActivity == null) return
            // The view model is scoped to the activity the dialog shows on; the action's context may
            // be the application.
            val vm =  ViewModelProvider(topActivity as AppCompatActivity).get(DownloadViewModel::class.java)
            val alertDialog = UpdateVersionDialog(topActivity, vm, appInfoEntity).alertDialog
            // Neither the back key nor a touch outside the dialog can dismiss it.
            alertDialog.setCancelable(false)
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
            // Width is applied after show() by copying the dialog window's current attributes and
            // overriding only the width. For example, a 1080 px screen gives 864.
            val params = WindowManager.LayoutParams()
            params.copyFrom(alertDialog.window?.attributes)
            params.width = (CommonUtils.getScreenWidth(topActivity) * 0.8).toInt()
            alertDialog.window?.attributes = params
        }
    }

}

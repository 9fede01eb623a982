package androidx.profileinstaller

import android.app.Application
import android.content.Context
import com.obsato.widget.ToastHelper
import com.therouter.e_2
import app.route.args.RouteArgResolver

class c_2(val b: Context?, val a: Int) : Runnable {

    override fun run() {
        // Any value of a other than 0, 1 or 2 runs the lifecycle callback and resolver setup.
        when (a) {
            0 -> {
                ProfileInstallerInitializer.b(b)
            }

            1 -> {
                ProfileInstallerInitializer.a(b)
            }

            2 -> {
                ToastHelper.showToast(b,"登出失败，请稍后重试！")
            }

            else -> {
                // 注册全局生命周期回调
                if (b != null) {
                    (b.applicationContext as Application).registerActivityLifecycleCallbacks(e_2.a)
                }
                // Each addFirst goes ahead of earlier entries, so the resolvers end up ordered 0,
                // 3, 2, 1 at the front.
                com.therouter.c_2.a.run {
                    addFirst(RouteArgResolver(1))
                    addFirst(RouteArgResolver(2))
                    addFirst(RouteArgResolver(3))
                    addFirst(RouteArgResolver(0))
                }
            }
        }
    }
}

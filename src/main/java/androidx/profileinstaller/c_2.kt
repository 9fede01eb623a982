package androidx.profileinstaller

import android.content.Context
import com.obsato.widget.ToastHelper

class c_2(val b: Context?, val a: Int) : Runnable {

    override fun run() {
        // Only kind 2 is app code. Kinds 0 and 1 (ProfileInstaller's own initializer steps) and
        // the else branch (TheRouter's init: lifecycle callbacks and argument resolvers) were
        // library internals, which the libraries now run themselves.
        when (a) {
            2 -> {
                b?.let { ToastHelper.showToast(it, "登出失败，请稍后重试！") }
            }

            else -> {}
        }
    }
}

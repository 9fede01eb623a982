/*
 * Sets four default headers on each request that reaches intercept; applyDefaultHeaders can also
 * be called statically.
 */
package app.request.headers

import android.os.Build
import login.LoginService
import com.bumptech.glide.d
import com.obsato.network.interceptor.RequestInterceptor
import com.obsato.network.request.BaseRequest
import java.util.ServiceLoader

/**默认请求头添加*/
object RequestHeaderInjector : RequestInterceptor {

    override fun intercept(request: BaseRequest) {
        applyDefaultHeaders(request)
    }

    @JvmStatic
    fun applyDefaultHeaders(request: BaseRequest) {
        request.setHeader("HT-AppVersion", if (d.b_4 == null) "" else "1.1.0")
        // The token header stays empty unless ServiceLoader finds a LoginService implementation,
        // and this lookup runs anew for every request.
        request.setHeader("HT-Token", if (ServiceLoader.load(LoginService::class.java).firstOrNull() == null) "" else d.k0())
        request.setHeader("HT-Platform", "1")
        request.setHeader("HT-SystemVersion", Build.VERSION.RELEASE)
    }
}

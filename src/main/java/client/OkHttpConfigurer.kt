/*
 * Puts the network layer's single interceptor object onto an OkHttp client builder.
 */
package client

import com.obsato.network.interceptor.NetOkHttpInterceptor
import okhttp3.OkHttpClient

/**
 * 网络层对OkHttpClient.Builder的必要配置
 */
object OkHttpConfigurer {

    /** 添加NetOkHttpInterceptor（未添加过时），放在其它拦截器之后 */
    @JvmStatic
    fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // The check keeps repeated calls on one builder from adding it twice.
        if (!builder.interceptors().contains(NetOkHttpInterceptor)) {
            builder.addInterceptor(NetOkHttpInterceptor)
        }
        return builder
    }
}

/*
 * Builds a POST request for path, applies the caller's block and then every registered
 * interceptor, executes it and converts the response into a UserInfoEntity. modifyUserInfo uses it
 * for the profile update call.
 */
package com.obsato.mine.vm

import androidx.constraintlayout.core.parser.a_2
import com.obsato.mine.entity.UserInfoEntity
import com.obsato.network.NetworkConfig
import com.obsato.network.exception.ConvertException
import com.obsato.network.exception.NetworkException
import com.obsato.network.request.BodyRequest
import com.obsato.network.request.Method
import com.obsato.network.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.v_2
import okhttp3.Response

@OptIn(ExperimentalStdlibApi::class)
internal suspend inline fun CoroutineScope.postUserInfo(
    path:String,
    tag:Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null,
):UserInfoEntity  {
    val request = a_2.c(this).apply {
        setPath(path)
        method = Method.POST
        // 将协程上下文与标签传给请求
        a_2.A(this@postUserInfo.coroutineContext, v_2.a, this, tag)
        // Applied after the defaults, so a block from modifyUserInfoRequest adds the JSON body
        // without touching path or method.
        block?.invoke(this)
    }
    NetworkConfig.requestInterceptorList.forEach {
        it.intercept(request)
    }
    // 执行请求并获取响应
    val response: Response = a_2.r(request, a_2.p(UserInfoEntity::class.java, request.okHttpRequest, request))
    // Failures during execution fall outside this try. Within it, cancellation and
    // NetworkException are rethrown as they are, and other errors become ConvertException.
    return try {
        response.request.converter().convert(response, typeOf<UserInfoEntity>().javaType) as UserInfoEntity
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, message = "An unexpected error occurred in the converter", cause = e)
    }

}

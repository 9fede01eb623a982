/*
 * Called by executeRequest on each request, in list order, just before the call is built and sent.
 */
package com.obsato.network.interceptor

import com.obsato.network.request.BaseRequest

/**
 * 请求发出前对请求的处理（如添加公共请求头），注册在NetworkConfig.requestInterceptorList
 */
interface RequestInterceptor {
    fun intercept(request: BaseRequest)
}

package com.obsato.network.exception

import java.io.IOException
import okhttp3.Request
import okhttp3.Response

/**
 * 网络请求异常的基类。继承IOException，在OkHttp拦截器中抛出时原样交给调用方
 * @param request 发生异常的请求
 */
open class NetworkException(
    open val request: Request,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause)

/**
 * 已拿到响应的异常
 */
open class HttpResponseException(
    open val response: Response,
    message: String? = null,
    cause: Throwable? = null
) : NetworkException(response.request, message, cause)

/** 请求参数错误，HTTP 400, 402..499 */
class RequestParamsException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    val tag: Any? = null
) : HttpResponseException(response, message, cause)

/** 服务器错误，HTTP >= 500 */
class ServerResponseException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    val tag: Any? = null
) : HttpResponseException(response, message, cause)

/** 业务错误：响应体code不为成功码 */
class ResponseException(
    response: Response,
    val code: Int = response.code,
    message: String? = null,
    cause: Throwable? = null,
    val tag: Any? = null
) : HttpResponseException(response, message, cause)

/** 登录失效：HTTP 401或响应体code为401 */
class AuthorizationException(
    response: Response,
    val code: Int = response.code,
    message: String? = null,
    cause: Throwable? = null,
    val tag: Any? = null
) : HttpResponseException(response, message, cause)

/** 响应体转换失败 */
class ConvertException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    val tag: Any? = null
) : HttpResponseException(response, message, cause)

/** 无法连接到服务器 */
class NetConnectException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : NetworkException(request, message, cause)

/** 连接或读写超时 */
class NetSocketTimeoutException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : NetworkException(request, message, cause)

/** 域名无法解析 */
class NetUnknownHostException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : NetworkException(request, message, cause)

/** 请求失败（其它原因） */
class HttpFailureException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : NetworkException(request, message, cause)

/** 按缓存模式读取缓存但没有缓存 */
class NoCacheException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : NetworkException(request, message, cause)

/** 请求体加密失败 */
class CryptoException(
    request: Request,
    val subMessage: String? = null,
    cause: Throwable? = null
) : NetworkException(request, subMessage, cause)

/** 响应的sign与响应体不符 */
class SecureException(
    request: Response,
    val subMessage: String? = null,
    cause: Throwable? = null
) : HttpResponseException(request, subMessage, cause)

/** 请求地址无法解析 */
class URLParseException(
    val url: String,
    cause: Throwable? = null
) : IllegalArgumentException(url, cause)

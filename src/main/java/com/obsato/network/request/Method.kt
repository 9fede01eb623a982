/*
 * HTTP methods the requests support; buildRequest sends the constant's name as the method string.
 */
package com.obsato.network.request

/** 请求方法 */
enum class Method {
    GET,
    POST,
}

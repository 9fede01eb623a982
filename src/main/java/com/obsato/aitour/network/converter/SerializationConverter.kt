/*
 * Turns an OkHttp response into the type the request asks for. DefaultConverter is tried first,
 * and this class reads the body itself only when that throws ConvertException. For a 2xx status,
 * the JSON envelope's code must equal "200", or a ResponseException is thrown; for "401", a task
 * is first posted to the main thread and an AuthorizationException is thrown. When the code
 * matches, the whole body is decoded with kotlinx.serialization into the request's KType. Other
 * statuses map to typed exceptions by range.
 */
package com.obsato.aitour.network.converter

import android.os.Handler
import android.os.Looper
import com.obsato.network.exception.AuthorizationException
import com.obsato.network.exception.ConvertException
import com.obsato.network.exception.RequestParamsException
import com.obsato.network.exception.ResponseException
import com.obsato.network.exception.ServerResponseException
import com.obsato.network.request.getKType
import convert.DefaultConverter
import convert.ResponseConverter
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * Kotlin 序列化转换器
 */
internal class SerializationConverter : ResponseConverter {

    private val successCode = "200"  // 成功码

    // JSON序列化配置
    companion object {
        /**
         * This decoder is shared by every instance. Unknown keys are skipped, and
         * coerceInputValues lets a null or unknown enum value in a non-nullable field that has a
         * default fall back to that default.
         */
        val jsonDecoder = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
    }

    override fun convert(response: Response, type: Type): Any? {
        try {
            // 尝试DefaultConverter的解析方案
            return DefaultConverter.convert(response, type)
        } catch (convertException: ConvertException) {
            // 失败时使用Kotlin Serialization进行解析
            val code = response.code
            val message = response.message
            if (code in 200..299) {
                // The body can be read only once, and a missing body returns null instead of an
                // error.
                val bodyStr = response.body?.string() ?: return null
                val kType = response.request.getKType()
                    ?: throw ConvertException(response, message = "Request does not contain KType")
                try {
                    val jsonObj = JSONObject(bodyStr)
                    // getString throws JSONException when the code field is missing, so such a
                    // body ends up as the ConvertException below.
                    val resultCode = jsonObj.getString("code")
                    //判断code
                    if (resultCode != successCode) {
                        // For example, {"code":"500","message":"busy"} throws a ResponseException
                        // with code 500 and message busy.
                        val errorMessage = jsonObj.optString("message", "网络异常，请稍后再试")
                        when(resultCode){
                            "401"->{
                                val handler = Handler(Looper.getMainLooper())
                                // The task runs later on the main thread, while the exception is
                                // thrown at once.
                                handler.post(SessionActionTask(0))
                                throw AuthorizationException(
                                    response, resultCode.toInt(), "Token has expired.", null, resultCode
                                )
                            }
                        }
                        throw ResponseException(response, resultCode.toInt(), errorMessage, null, resultCode)
                    }
                    try {
                        // The full body, not just its data field, is decoded. The catch below also
                        // rewraps the type-mismatch ConvertException thrown from this line.
                        return jsonDecoder.decodeFromString(serializer(kType), bodyStr)
                            ?: throw ConvertException(response, message = "Parsed result type mismatch")
                    } catch (e: Exception) {
                        // 解析失败
                        throw ConvertException(response, message = "Parse body failed: ${e.message}")
                    }
                } catch (jsonException: JSONException) {
                    // JSON解析失败
                    throw ConvertException(response, message = "Json parsing exception!")
                }
            } else {
                // An HTTP 401 here throws AuthorizationException without posting the session task.
                // Statuses below 200 or from 300 to 399 fall to the else branch.
                when (code) {
                    400 -> throw RequestParamsException(response, message = message)
                    401 -> throw AuthorizationException(response, message = "Token has expired.")
                    in 402..499 -> throw RequestParamsException(response, message = message)
                    in 500..Int.MAX_VALUE -> throw ServerResponseException(response, message = message)
                    else -> throw ConvertException(response, message = "Http status code not within range")
                }
            }
        }
    }
}

/*
 * Renders an OkHttp request body as text, chosen by the body's type.
 */
package bodyext

import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONObject

/**
 * 请求体的JSON文本：表单字段组成JSON对象，其它请求体为其文本，空请求体为""
 */
fun RequestBody.toJson(): String {
    return when (this) {
        is FormBody -> {
            // An empty form gives "" rather than "{}".
            if (size == 0) return ""
            val json = JSONObject()
            for (i in 0 until size) {
                // Repeated names keep the last value, since put replaces it: a=1&a=2 gives
                // {"a":"2"}.
                json.put(name(i), value(i))
            }
            json.toString()
        }
        is MultipartBody -> ""
        else -> {
            val buffer = Buffer()
            writeTo(buffer)
            buffer.readUtf8()
        }
    }
}

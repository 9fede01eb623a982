/*
 * Turns a response into the requested raw type by identity checks on the Type: String, ByteString,
 * byte array, ResponseBody or the Response itself. Any other type throws ConvertException. So does
 * a failed response, for every type except Response.
 */
package convert

import com.obsato.network.exception.ConvertException
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import okhttp3.Response
import okhttp3.ResponseBody
import okio.ByteString

/**
 * 默认转换器：只转换String、ByteString、ByteArray、ResponseBody和Response本身，其它类型抛出ConvertException
 */
object DefaultConverter : ResponseConverter {

    override fun convert(response: Response, type: Type): Any? {
        return when {
            type === String::class.java && response.isSuccessful -> response.body?.string()
            type === ByteString::class.java && response.isSuccessful -> response.body?.byteString()
            (type === ByteArray::class.java || type is GenericArrayType && type.genericComponentType === Byte::class.java)
                    && response.isSuccessful -> response.body?.bytes()
            // The body is handed back unread, so the caller consumes and closes it.
            type === ResponseBody::class.java && response.isSuccessful -> response.body
            type === Response::class.java -> response
            else -> throw ConvertException(response, message = "An exception occurred while converting the DefaultConverter")
        }
    }
}

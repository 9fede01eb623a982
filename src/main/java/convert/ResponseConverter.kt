package convert

import java.lang.reflect.Type
import kotlin.reflect.KType
import kotlin.reflect.javaType
import okhttp3.Response

/**
 * 把响应转换为请求要的类型
 */
interface ResponseConverter {

    /**
     * @param type 要的类型
     * @return 转换结果
     */
    fun convert(response: Response, type: Type): Any?

    /** 以KType给出类型 */
    @OptIn(ExperimentalStdlibApi::class)
    fun convert(response: Response, type: KType): Any? = convert(response, type.javaType)
}

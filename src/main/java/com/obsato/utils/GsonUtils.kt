/*
 * Shares one lazily built Gson, created under a lock on first use, that reads every String value
 * through StringDeserializer. The toJson and fromJson variants all delegate to it.
 */
package com.obsato.utils

import com.google.gson.GsonBuilder
import java.lang.reflect.Type

object GsonUtils {
    private val gsonLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GsonBuilder().apply {
            registerTypeAdapter(String::class.java, StringDeserializer())
        }.create()
    }

    @JvmStatic
    fun toJson2(data: Any?): String {
        return gsonLazy.value.toJson(data)
    }

    fun toJson(data: Any?): String = toJson2(data)

    fun <T> fromJson3(json: String,
                      classOfT: Class<T>?): T? {
        return gsonLazy.value.fromJson(json, classOfT)
    }

    /**
     * Takes a Type so that generic targets can be read; Gson returns null for a null input.
     */
    fun <T> fromJson(json: String?, typeOfT: Type?): T? {
        return gsonLazy.value.fromJson(json, typeOfT)
    }

    fun <T> fromJsonType(json: String?, typeOfT: Type?): T? = fromJson(json, typeOfT)

}

fun Any.toJson(): String = GsonUtils.toJson2(this)

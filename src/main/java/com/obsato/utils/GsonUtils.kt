package com.obsato.utils

import com.google.gson.GsonBuilder
import java.lang.reflect.Type

object GsonUtils {
    private val gsonLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GsonBuilder().apply {
            registerTypeAdapter(String::class.java, StringDeserializer())
        }.create()
    }

    fun toJson2(data: Any): String {
        return gsonLazy.value.toJson(data)
    }

    fun <T> fromJson3(json: String,
                      classOfT: Class<T>?): T? {
        return gsonLazy.value.fromJson(json, classOfT)
    }

    fun <T> fromJson(json: String?, typeOfT: Type?): T? {
        return gsonLazy.value.fromJson(json, typeOfT)
    }

}

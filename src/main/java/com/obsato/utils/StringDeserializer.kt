/*
 * Reads any JSON element as a string. Primitives go through asString, so 12 gives "12". Elements
 * that asString rejects, such as an object, become their JSON text with outer quotes trimmed.
 */
package com.obsato.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class StringDeserializer : JsonDeserializer<Any> {

    override fun deserialize(json: JsonElement, type: Type?, jdc: JsonDeserializationContext?): Any {
        try {
            return json.asString
        }catch (e:Exception){
            return json.toString().trim('"')
        }
    }
}

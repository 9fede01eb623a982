package com.obsato.order

import com.google.gson.reflect.TypeToken
import com.obsato.utils.GsonUtils
import com.tencent.mmkv.MMKV

/**
 * Keywords of the order search, newest first (at most 10), kept as a JSON list under
 * "keyword_history" in the "order" MMKV instance.
 */
object SearchHistory {

    /**
     * The stored keywords, or null when nothing is stored.
     */
    @JvmStatic
    fun read(): MutableList<String>? {
        val json = MMKV.mmkvWithID("order").decodeString("keyword_history")
        if (json.isNullOrEmpty()) return null
        return GsonUtils.fromJson<MutableList<String>>(json, object : TypeToken<MutableList<String>>() {}.type)
    }
}

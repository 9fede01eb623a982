/*
 * Persists hotel search selections in the MMKV instance with ID "hotel": objects go in as JSON
 * strings through GsonUtils, plain text as-is, and each getter returns null when its key holds no
 * string. Every call reopens the instance by ID, so the methods keep no in-memory state and can be
 * called in any order.
 */
package app.hotel.storage

import com.obsato.hotel.entity.DateEntity
import com.obsato.hotel.entity.HotelCityEntity
import com.obsato.hotel.entity.HotelPoiHistoryEntity
import com.obsato.hotel.entity.HotelPriceStarEntity
import com.obsato.utils.GsonUtils
import com.tencent.mmkv.MMKV

object HotelCache {

    @JvmStatic
    fun setCheckedCity(entity: HotelCityEntity.CityEntity?) {
        // A null entity skips the JSON conversion and hands null straight to encode.
        MMKV.mmkvWithID("hotel").encode("checked_city", entity?.let { GsonUtils.toJson2(it) })
    }

    @JvmStatic
    fun getCheckedCity(): HotelCityEntity.CityEntity? {
        val json = MMKV.mmkvWithID("hotel").decodeString("checked_city")
        return if (json != null) GsonUtils.fromJson(
            json, HotelCityEntity.CityEntity::class.java
        ) else null
    }

    @JvmStatic
    fun setCheckedDates(inDate: DateEntity, outDate: DateEntity) {
        // The two dates go under separate keys, so getCheckedInDate and getCheckedOutDate read
        // them back independently.
        MMKV.mmkvWithID("hotel").encode("checked_in_date", GsonUtils.toJson2(inDate))
        MMKV.mmkvWithID("hotel").encode("checked_out_date", GsonUtils.toJson2(outDate))
    }

    @JvmStatic
    fun getCheckedInDate(): DateEntity? {
        val json = MMKV.mmkvWithID("hotel").decodeString("checked_in_date")
        return if (json != null) GsonUtils.fromJson(json, DateEntity::class.java) else null
    }

    @JvmStatic
    fun getCheckedOutDate(): DateEntity? {
        val json = MMKV.mmkvWithID("hotel").decodeString("checked_out_date")
        return if (json != null) GsonUtils.fromJson(json, DateEntity::class.java) else null
    }

    @JvmStatic
    fun setCheckedPoiName(name: String?) {
        MMKV.mmkvWithID("hotel").encode("checked_poi_name", name)
    }

    @JvmStatic
    fun clearCheckedPoiName() {
        // Deletes the key instead of storing an empty value.
        MMKV.mmkvWithID("hotel").remove("checked_poi_name")
    }

    @JvmStatic
    fun getCheckedPoiName(): String? = MMKV.mmkvWithID("hotel").decodeString("checked_poi_name")

    @JvmStatic
    fun clearCheckedPrice() {
        // Price and star are only read or cleared here; price is parsed as a single JSON object
        // and star as a JSON array.
        MMKV.mmkvWithID("hotel").remove("checked_price")
    }

    @JvmStatic
    fun clearCheckedStar() {
        MMKV.mmkvWithID("hotel").remove("checked_star")
    }

    @JvmStatic
    fun getCheckedPrice(): HotelPriceStarEntity.PriceEntity? {
        val json = MMKV.mmkvWithID("hotel").decodeString("checked_price")
        return if (json != null) GsonUtils.fromJson(
            json, HotelPriceStarEntity.PriceEntity::class.java
        ) else null
    }

    @JvmStatic
    fun getCheckedStar(): MutableList<HotelPriceStarEntity.StarEntity>? {
        val json = MMKV.mmkvWithID("hotel").decodeString("checked_star")
        // The TypeToken subclass carries the generic list type, so Gson builds StarEntity elements
        // instead of untyped maps.
        return if (json != null) GsonUtils.fromJson(json, StarEntityListType().getType()) else null
    }

    @JvmStatic
    fun getHistoryPoi(): MutableList<HotelPoiHistoryEntity>? {
        val json = MMKV.mmkvWithID("hotel").decodeString("history_poi")
        return if (json != null) GsonUtils.fromJson(
            json, PoiHistoryListType().getType()
        ) else null
    }


}

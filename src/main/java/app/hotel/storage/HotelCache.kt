package app.hotel.storage

import com.obsato.hotel.entity.DateEntity
import com.obsato.hotel.entity.HotelCityEntity
import com.obsato.hotel.entity.HotelPoiHistoryEntity
import com.obsato.hotel.entity.HotelPriceStarEntity
import com.obsato.utils.GsonUtils
import com.tencent.mmkv.MMKV

/**
 * Every entry is kept in the "hotel" MMKV instance under a fixed key: objects as JSON, the POI
 * name as plain text.
 */
object HotelCache {

    fun setCheckedCity(entity: HotelCityEntity.CityEntity?) {
        MMKV.j("hotel").f("checked_city", GsonUtils.toJson2(entity))
    }

    val checkedCity: HotelCityEntity.CityEntity?
        get() {
            val json = MMKV.j("hotel").d("checked_city")
            // An absent key returns null instead of parsing.
            return if (json != null) GsonUtils.fromJson(
                json, HotelCityEntity.CityEntity::class.java
            ) else null
        }

    /**
     * The two dates go under separate keys and are read back independently.
     */
    fun setCheckedDates(inDate: DateEntity, outDate: DateEntity) {
        MMKV.j("hotel").f("checked_in_date", GsonUtils.toJson2(inDate))
        MMKV.j("hotel").f("checked_out_date", GsonUtils.toJson2(outDate))
    }

    val checkedInDate: DateEntity?
        get() {
            val json = MMKV.j("hotel").d("checked_in_date")
            return if (json != null) GsonUtils.fromJson(json, DateEntity::class.java) else null
        }

    val checkedOutDate: DateEntity?
        get() {
            val json = MMKV.j("hotel").d("checked_out_date")
            return if (json != null) GsonUtils.fromJson(json, DateEntity::class.java) else null
        }

    fun setCheckedPoiName(name: String?) {
        MMKV.j("hotel").f("checked_poi_name", name)
    }

    fun clearCheckedPoiName() {
        MMKV.j("hotel").remove("checked_poi_name")
    }

    val checkedPoiName: String?
        get() = MMKV.j("hotel").d("checked_poi_name")

    fun clearCheckedPrice() {
        MMKV.j("hotel").remove("checked_price")
    }

    fun clearCheckedStar() {
        MMKV.j("hotel").remove("checked_star")
    }

    val checkedPrice: HotelPriceStarEntity.PriceEntity?
        get() {
            val json = MMKV.j("hotel").d("checked_price")
            return if (json != null) GsonUtils.fromJson(
                json, HotelPriceStarEntity.PriceEntity::class.java
            ) else null
        }

    val checkedStar: List<HotelPriceStarEntity.StarEntity?>?
        get() {
            val json = MMKV.j("hotel").d("checked_star")
            // A plain Class would lose the element type to erasure, so StarEntityListType supplies
            // it.
            return if (json != null) GsonUtils.fromJsonType(json, StarEntityListType().getType()) else null
        }

    val historyPoi: List<HotelPoiHistoryEntity?>?
        get() {
            val json = MMKV.j("hotel").d("history_poi")
            // PoiHistoryListType carries the element type for the same reason as checkedStar.
            return if (json != null) GsonUtils.fromJsonType(
                json, PoiHistoryListType().getType()
            ) else null
        }


}

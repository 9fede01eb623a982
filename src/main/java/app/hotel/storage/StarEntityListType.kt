/*
 * Gson type token for a StarEntity list, read by HotelCache.getCheckedStar.
 */
package app.hotel.storage

import com.google.gson.reflect.TypeToken
import com.obsato.hotel.entity.HotelPriceStarEntity

class StarEntityListType : TypeToken<MutableList<HotelPriceStarEntity.StarEntity>?>()

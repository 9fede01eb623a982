package com.obsato.hotel.vm

import androidx.lifecycle.viewModelScope
import com.obsato.hotel.entity.FailEntity
import com.obsato.hotel.entity.RecommendHotelEntity
import com.obsato.hotel.entity.ReverseAddressEntity
import com.obsato.network.Get
import com.obsato.network.Post
import kotlinx.coroutines.launch

class HotelViewModel : BaseViewModel() {

    /**
     * Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared; each page
     * asks for 10 items.
     */
    fun getRecommendHotelList(pageNum: Int, cityName: String, latitude: String, longitude: String) {
        viewModelScope.launch {
            try {
                val result = Get<RecommendHotelEntity>("api/hotel/home/item/v1/queryHomeItems") {
                    param("domesticIntl", "1")
                    param("businessType", "1")
                    param("page", pageNum)
                    param("size", 10)
                    param("cityName", cityName)
                    param("latitude", latitude)
                    param("longitude", longitude)
                }.await()
                // Only code 200 with non-null data counts as success; any other reply is posted as
                // a failure carrying the server message or a fallback text.
                if (result.code == 200 && result.data != null) {
                    cancelCollectResult.postValue(result.data!!)
                } else {
                    collectResult.postValue(FailEntity(result.code, result.message ?: "Null data!"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Code -1 marks a thrown exception, kept apart from any server code.
                collectResult.postValue(FailEntity(-1, e.message ?: "网络异常，请稍后重试！"))
            }
        }
    }

    /**
     * 根据经纬度获取逆地理编码地址信息
     */
    fun getReverseInfo(lng: Double, lat: Double) {
        viewModelScope.launch {
            try {
                val result = Post<ReverseAddressEntity>("api/hotel/search/geocode/regeo/v1") {
                    // Coordinates are declared as GCJ-02, so lng and lat must already be in that
                    // system.
                    json(mapOf("longitude" to lng, "latitude" to lat, "coordinateType" to "GCJ-02"))
                }.await()
                if (result.code == 200 && result.data != null) {
                    screenListFailure.postValue(result.data!!)
                } else {
                    sortListFailure.postValue(FailEntity(result.code, result.message ?: "Null data!"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                sortListFailure.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
            }
        }
    }

}

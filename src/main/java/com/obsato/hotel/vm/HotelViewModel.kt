/*
 * Holds the request state for the hotel screens. Each public function starts one HTTP call through
 * the network library's Get or Post builders, awaits the parsed entity and publishes the outcome
 * to MutableLiveData fields, usually one field for data and one for a FailEntity. Functions with
 * inline bodies launch in viewModelScope, while the others wrap a helper in scopeNetLife. In the
 * inline bodies, success needs code 200 plus non-null data, a non-200 code or missing data posts a
 * FailEntity with the server code, and a thrown exception posts code -1.
 */
package com.obsato.hotel.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.obsato.hotel.entity.CancelCollectParams
import com.obsato.hotel.entity.CitySearchEntity
import com.obsato.hotel.entity.CitySearchParams
import com.obsato.hotel.entity.CollectEntity
import com.obsato.hotel.entity.CreateOrderEntity
import com.obsato.hotel.entity.CreateOrderParams
import com.obsato.hotel.entity.EmptyBody
import com.obsato.hotel.entity.FailEntity
import com.obsato.hotel.entity.HotelBookingEntity
import com.obsato.hotel.entity.HotelBookingParams
import com.obsato.hotel.entity.HotelCityEntity
import com.obsato.hotel.entity.HotelDetailEntity
import com.obsato.hotel.entity.HotelDetailParams
import com.obsato.hotel.entity.HotelDistrictEntity
import com.obsato.hotel.entity.HotelListEntity
import com.obsato.hotel.entity.HotelPriceStarEntity
import com.obsato.hotel.entity.HotelScreenEntity
import com.obsato.hotel.entity.HotelScreenParams
import com.obsato.hotel.entity.HotelSortEntity
import com.obsato.hotel.entity.RecommendHotelEntity
import com.obsato.hotel.entity.ReverseAddressEntity
import com.obsato.network.Get
import com.obsato.network.Post
import com.obsato.pay.entity.PayInfoEntity
import com.obsato.pay.entity.PaymentParams
import com.obsato.utils.GsonUtils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Every outcome here is delivered with postValue, which hands the value to the main thread; if
 * several posts land before it runs, only the latest reaches observers.
 */
class HotelViewModel : ViewModel() {
    // 酒店详情（详情页）
    val createOrderSuccess = MutableLiveData<HotelDetailEntity.DataEntity>()
    /**
     * Together with createOrderSuccess, this field is the output of getHotelDetail: the detail
     * data goes there, and each failure kind comes here.
     */
    val createOrderFailure = MutableLiveData<FailEntity>()

    // 酒店列表（列表页：列表与地图模式）
    val hotelListResult = MutableLiveData<HotelListEntity.DataEntity>()
    /**
     * searchHotelList writes to this field and to hotelListResult; see that method for the extra
     * flag its FailEntity carries.
     */
    val listErrorResult = MutableLiveData<FailEntity>()

    // 推荐酒店（首页）
    val cancelCollectResult = MutableLiveData<RecommendHotelEntity.DataEntity>()
    /**
     * getRecommendHotelList writes its page data to cancelCollectResult and its failures to this
     * field.
     */
    val collectResult = MutableLiveData<FailEntity>()

    // 价格、星级（价格星级筛选）
    val priceStarList = MutableLiveData<HotelPriceStarEntity.DataEntity>()
    val createOrderResult = MutableLiveData<FailEntity>()

    // 城市列表（城市选择）
    val reverseInfoResult = MutableLiveData<HotelCityEntity.DataEntity>()
    val screenListResult = MutableLiveData<FailEntity>()

    // 排序列表（排序筛选）
    val districtListResult = MutableLiveData<List<HotelSortEntity.SortEntity>>()
    val hotelBookingResult = MutableLiveData<FailEntity>()

    // 区域列表（区域筛选）
    val hotelDetailResult = MutableLiveData<List<HotelDistrictEntity.DataEntity>>()
    val districtListFailure = MutableLiveData<FailEntity>()

    // 筛选条件列表（筛选）
    val payInfoResult = MutableLiveData<List<HotelScreenEntity.DataEntity>>()
    val priceStarListResult = MutableLiveData<FailEntity>()

    // 快捷筛选（列表页）
    val quickFilterResult = MutableLiveData<List<HotelScreenEntity.DataEntity>>()
    val recommendHotelListResult = MutableLiveData<FailEntity>()

    // 关键字搜索（城市选择）
    val sortListResult = MutableLiveData<List<CitySearchEntity.SearchEntity>>()
    val searchPoiResult = MutableLiveData<FailEntity>()

    // 收藏酒店（详情页）
    val cityListFailure = MutableLiveData<CollectEntity.DataEntity>()
    val hotelListFailure = MutableLiveData<FailEntity>()

    // 逆地理编码（列表页地图）
    val reverseAddressResult = MutableLiveData<ReverseAddressEntity.DataEntity>()
    /**
     * reverseAddress writes its address data to reverseAddressResult and its failures to this
     * field.
     */
    val sortListFailure = MutableLiveData<FailEntity>()

    // 预订信息（下单页）
    val bookingLiveData = MutableLiveData<HotelBookingEntity.DataEntity>()
    val bookingFailLiveData = MutableLiveData<FailEntity>()

    // 下单（下单页）
    val createOrderLiveData = MutableLiveData<CreateOrderEntity.DataEntity>()
    val createOrderFailLiveData = MutableLiveData<FailEntity>()

    // 支付信息（下单页）
    val payInfoLiveData = MutableLiveData<PayInfoEntity.DataEntity>()
    val payInfoFailLiveData = MutableLiveData<FailEntity>()

    val cancelCollectFailure = MutableLiveData<Any>()
    val hotelDetailFailure = MutableLiveData<Any>()

    /**
     * 取消收藏酒店成功
     */
    val cancelCollectSuccess = MutableLiveData<Boolean>()

    /**
     * 请求失败信息
     */
    val errorMessage = MutableLiveData<FailEntity>()

    /**
     * 获取酒店详情
     */
    fun getHotelDetail(params: HotelDetailParams) {
        // Clearing the ViewModel cancels this launch, so no result is posted after that.
        viewModelScope.launch {
            try {
                val result = Post<HotelDetailEntity>("api/hotel/detail/roominfo") {
                    // GsonUtils.toJson2 serialises the params object, and the result is sent as
                    // the JSON body.
                    json(GsonUtils.toJson2(params))
                }.await()
                val data = result.data
                // Both checks matter: a 200 with null data still counts as a failure, and a null
                // message becomes FailEntity(200, "Null data!").
                if (result.code == 200 && null != data) createOrderSuccess.postValue(data)
                else createOrderFailure.postValue(FailEntity(result.code, result.message ?: "Null data!"))
            } catch (e: Exception){
                // Any exception from sending, awaiting or parsing lands here. It is reported as
                // code -1 with the exception message, or the fallback text when that message is
                // null.
                e.printStackTrace()
                createOrderFailure.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
            }
        }
    }

    /**
     * 获取酒店列表
     */
    fun searchHotelList(params: HotelScreenParams) {
        viewModelScope.launch {
            try {
                val result = Post<HotelListEntity>("api/hotel/search/list/v1") {
                    json(GsonUtils.toJson2(params))
                }.await()
                val data = result.data
                // The failure adds result.code == 200 as a third argument. A 200 with null data
                // gives FailEntity(200, msg, true), and a 500 gives FailEntity(500, msg, false).
                // Exceptions use the two-argument form.
                if (result.code == 200 && null != data) hotelListResult.postValue(data)
                else listErrorResult.postValue(FailEntity(result.code, result.message ?: "Null data!", result.code == 200))
            } catch (e: Exception){
                e.printStackTrace()
                listErrorResult.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
            }
        }
    }

    /**
     * This suspending variant returns the raw PayInfoEntity. It checks neither code nor data,
     * posts nothing, and lets request exceptions propagate out of coroutineScope, so the caller
     * must handle all of these.
     */
    suspend fun getPayInfo(path: String, params: PaymentParams) :PayInfoEntity {
        return coroutineScope {
            val result = Post<PayInfoEntity>(path) {
                json(GsonUtils.toJson2(params))
            }.await()
            result
        }
    }

    /**
     * 推荐酒店列表
     *
     * Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared; each page
     * asks for 10 items.
     */
    fun getRecommendHotelList(cityName: String, latitude: String, longitude: String, pageNum: Int = 1) {
        // pageNum defaults to 1, and it is the only value that changes between pages of the same
        // city and location.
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
                if (result.code == 200 && result.data != null) {
                    cancelCollectResult.postValue(result.data!!)
                } else {
                    collectResult.postValue(FailEntity(result.code, result.message ?: "Null data!"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Unlike the English fallbacks in the other methods, this fallback for a
                // message-less exception is Chinese text.
                collectResult.postValue(FailEntity(-1, e.message ?: "网络异常，请稍后重试！"))
            }
        }
    }

    /**
     * 根据经纬度获取逆地理编码地址信息
     */
    fun reverseAddress(lng: Double, lat: Double) {
        viewModelScope.launch {
            try {
                val result = Post<ReverseAddressEntity>("api/hotel/search/geocode/regeo/v1") {
                    // The body is a plain map rather than GsonUtils output. The coordinates are
                    // labelled GCJ-02, so callers should pass lng and lat in that system.
                    json(mapOf("longitude" to lng, "latitude" to lat, "coordinateType" to "GCJ-02"))
                }.await()
                if (result.code == 200 && result.data != null) {
                    reverseAddressResult.postValue(result.data!!)
                } else {
                    sortListFailure.postValue(FailEntity(result.code, result.message ?: "Null data!"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                sortListFailure.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
            }
        }
    }

    /**
     * 取消收藏酒店
     */
    fun cancelCollectHotel(hotelId: String) {
        scopeNetLife {
            // The single hotelId is wrapped in a one-element list. The two leading values are
            // fixed and passed as they stand.
            val param = CancelCollectParams(1, 1, listOf(hotelId))
            try {
                val result: EmptyBody =
                    Post<EmptyBody>("api/hotel/user/favorites/batch") {
                        json(GsonUtils.toJson2(param))
                    }.await()
                // EmptyBody has no payload to check, so the code alone decides success, which
                // posts true. Failures go to the shared errorMessage field, not to a
                // method-specific pair.
                if (result.code == 200) {
                    cancelCollectSuccess.postValue(true)
                } else errorMessage.postValue(
                    FailEntity(
                        result.code,
                        result.message ?: "Null data!"
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                errorMessage.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
            }
        }
    }

    /**
     * 收藏酒店
     */
    fun collectHotel(hotelId: String) {
        // This wrapper only supplies the scope; the request and the fields it posts to are handled
        // by collectHotelCoroutine. The same pattern holds for the scopeNetLife wrappers below.
        scopeNetLife {
            collectHotelCoroutine(hotelId)
        }
    }

    /**
     * 下单
     */
    fun createOrder(createOrderParams: CreateOrderParams) {
        scopeNetLife {
            createOrderCoroutine(createOrderParams)
        }
    }

    /**
     * 获取城市列表
     */
    fun getCityList() {
        scopeNetLife {
            getCityListCoroutine()
        }
    }

    /**
     * The ViewModel itself is passed to loadDistrictList, so that helper decides which fields
     * receive the result. A null id is forwarded unchanged.
     */
    fun getDistrictList(id: String?) {
        scopeNetLife {
            loadDistrictList(this@HotelViewModel, id)
        }
    }

    /**
     * 获取酒店预订信息
     */
    fun getHotelBooking(params: HotelBookingParams?) {
        scopeNetLife {
            // A null params is forwarded unchecked to loadHotelBooking.
            loadHotelBooking(this@HotelViewModel, params)
        }
    }

    /**
     * 获取支付信息
     */
    fun getPayInfo(params: PaymentParams) {
        // This overload has no path argument and returns nothing, unlike the suspending
        // getPayInfo. The request and its outcome are left to requestPayInfo.
        scopeNetLife {
            requestPayInfo(params)
        }
    }

    /**
     * 价格、星级
     */
    fun loadPriceStarList() {
        scopeNetLife {
            getPriceStarList()
        }
    }

    /**
     * 快捷筛选
     */
    fun getQuickFilter(cityId: String) {
        scopeNetLife {
            getQuickFilterList(cityId)
        }
    }

    /**
     * 筛选条件列表
     */
    fun getScreenList(cityId: String) {
        scopeNetLife {
            fetchScreenList(cityId)
        }
    }

    /**
     * 排序列表
     */
    fun getSortList() {
        scopeNetLife {
            fetchSortList()
        }
    }

    fun searchCity(params: CitySearchParams) {
        scopeNetLife {
            // As in getDistrictList, this ViewModel is handed to runSearchHotelPoi together with
            // params.
            runSearchHotelPoi(this@HotelViewModel, params)
        }
    }
}

package com.obsato.hotel.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.obsato.hotel.entity.CancelCollectParams
import com.obsato.hotel.entity.CitySearchParams
import com.obsato.hotel.entity.CollectEntity
import com.obsato.hotel.entity.CreateOrderParams
import com.obsato.hotel.entity.EmptyBody
import com.obsato.hotel.entity.FailEntity
import com.obsato.hotel.entity.HotelBookingParams
import com.obsato.hotel.entity.HotelDetailParams
import com.obsato.hotel.entity.HotelScreenParams
import com.obsato.network.Get
import com.obsato.network.Post
import com.obsato.pay.entity.PaymentParams
import com.obsato.utils.GsonUtils

class HotelViewModel : ViewModel() {

    val cancelCollectResult = MutableLiveData<Any>()
    val collectResult = MutableLiveData<Any>()
    val createOrderResult = MutableLiveData<Any>()
    val cityListResult = MutableLiveData<Any>()
    val districtListResult = MutableLiveData<Any>()
    val hotelBookingResult = MutableLiveData<Any>()
    val hotelDetailResult = MutableLiveData<Any>()
    val hotelListResult = MutableLiveData<Any>()
    val payInfoResult = MutableLiveData<Any>()
    val priceStarListResult = MutableLiveData<Any>()
    val quickFilterListResult = MutableLiveData<Any>()
    val recommendHotelListResult = MutableLiveData<Any>()
    val reverseInfoResult = MutableLiveData<Any>()
    val screenListResult = MutableLiveData<Any>()
    val sortListResult = MutableLiveData<Any>()
    val searchPoiResult = MutableLiveData<Any>()
    val collectSuccess = MutableLiveData<Any>()
    val collectFailure = MutableLiveData<Any>()
    val createOrderSuccess = MutableLiveData<Any>()
    val createOrderFailure = MutableLiveData<Any>()
    val cityListFailure = MutableLiveData<Any>()
    val hotelListFailure = MutableLiveData<Any>()

    /**
     * 取消收藏酒店成功
     */
    val cancelCollectSuccess = MutableLiveData<Boolean>()

    /**
     * 请求失败信息
     */
    val errorMessage = MutableLiveData<FailEntity>()
    val cancelCollectFailure = MutableLiveData<Any>()
    val hotelDetailFailure = MutableLiveData<Any>()
    val payInfoFailure = MutableLiveData<Any>()
    val searchPoiFailure = MutableLiveData<Any>()
    val reverseInfoFailure = MutableLiveData<Any>()
    val recommendHotelFailure = MutableLiveData<Any>()
    val screenListFailure = MutableLiveData<Any>()
    val sortListFailure = MutableLiveData<Any>()

    /**
     * 取消收藏酒店
     */
    fun cancelCollectHotel(hotelId: String) {
        scopeNetLife {
            val param = CancelCollectParams(1, 1, listOf(hotelId))
            // The endpoint takes a batch, so the single hotel id is wrapped in a one-element list.
            try {
                val result: EmptyBody =
                    Post<EmptyBody>("api/hotel/user/favorites/batch") {
                        json(GsonUtils.toJson(param))
                    }.await()
                // Only code 200 counts as success. Any other server code goes to errorMessage with
                // the server's message, or a fallback text when the message is null.
                if (result.code == 200) {
                    // postValue is used because the coroutine may finish off the main thread.
                    // Several quick posts may reach observers as only the last value.
                    cancelCollectSuccess.postValue(true)
                } else errorMessage.postValue(
                    FailEntity(
                        result.code,
                        result.message ?: "Null data!"
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Code -1 marks a failure thrown before any server code was read, which keeps it
                // apart from codes the server returns.
                errorMessage.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
            }
        }
    }

    /**
     * 收藏酒店
     */
    fun collectHotel(hotelId: String) {
        scopeNetLife {
            try {
                val result: CollectEntity =
                    Get<CollectEntity>("api/hotel/user/favorites/batch") {
                        param("hotelId", hotelId)
                    }.await()
                collectResult(result)
            } catch (e: Exception) {
                e.printStackTrace()
                errorMessage.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
            }
        }
    }

    /**
     *  收藏酒店结果
     */
    private fun collectResult(it: CollectEntity) {
        if (it.code == 200) {
            (it.data?.entries?.isEmpty() ?: true).apply {
                if (this) {
                    collectFailure
                } else {
                    collectSuccess
                }
            }
        } else {
            // Non-200 responses go to collectFailure with the whole entity, so observers can read
            // its code and message.
            collectFailure
        }.postValue(it)
    }

    /**
     * 下单
     */
    fun createOrder(createOrderParams: CreateOrderParams?) {
        scopeNetLife {
        }
    }

    /**
     * 获取城市列表
     */
    fun getCityList() {
        scopeNetLife {
        }
    }

    fun getDistrictList(id: String?) {
        scopeNetLife {
        }
    }

    /**
     * 获取酒店预订信息
     */
    fun getHotelBooking(params: HotelBookingParams?) {
        scopeNetLife {
        }
    }

    /**
     * 获取酒店详情
     */
    fun getHotelDetail(params: HotelDetailParams?) {
        scopeNetLife {
        }
    }

    /**
     * 获取酒店列表
     */
    fun getHotelList(params: HotelScreenParams?) {
        scopeNetLife {
        }
    }

    /**
     * 获取支付信息
     */
    fun getPayInfo(params: PaymentParams?) {
        scopeNetLife {
        }
    }

    /**
     * 价格、星级
     */
    fun getPriceStarList() {
        scopeNetLife {
        }
    }

    /**
     * 快捷筛选
     */
    fun getQuickFilterList(cityId: String?) {
        scopeNetLife {
        }
    }

    /**
     * 推荐酒店列表
     */
    fun getRecommendHotelList(
        cityId: String?,
        startDate: String?,
        endDate: String?,
    ) {
        scopeNetLife {
        }
    }

    /**
     * 根据经纬度获取位置信息
     */
    fun getReverseInfo(lat: Double, lng: Double) {
        scopeNetLife {
        }
    }

    /**
     * 筛选条件列表
     */
    fun getScreenList(cityId: String?) {
        scopeNetLife {
        }
    }

    /**
     * 排序列表
     */
    fun getSortList() {
        scopeNetLife {
        }
    }

    fun searchHotelPoiData(params: CitySearchParams?) {
        scopeNetLife {
        }
    }
}

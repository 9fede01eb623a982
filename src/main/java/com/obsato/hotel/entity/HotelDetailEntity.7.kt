package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

/**
 * Has no properties; it only groups the nested entities, each carrying its own annotation.
 */
@Serializable
class HotelDetailEntity {

    /**
     * Every field is nullable with a null default, so a payload that omits any key still decodes;
     * callers must handle null for each one.
     */
    @Serializable
    class HotelStaticEntity(
        val hotelId: String? = null,          //酒店id
        val hotelName: String? = null,        //酒店名称
        val cityId: String? = null,           //城市id
        val cityName: String? = null,        //城市名称
        val hotelAddress: String? = null,      //地址
        val distance: String? = null,         //距离
        val lat: Double? = null,               //纬度/* [-90, 90] */
        val lon: Double? = null,                //经度/* [-180, 180] */
        val businessZone: String? = null,      //商圈
        val businessZoneName: String? = null,  //商圈名称
        val inDate: String? = null,            //入住时间
        val outDate: String? = null,           //离店时间
        val telNo: String? = null,            //联系电话
        val hotFacilityUrl: String? = null,   //酒店设施下钻url
        val readBeforeBookingUrl: String? = null, //用户须知url
        val decorateDate: String? = null,     //装修时间
        val decorateDateDesc: String? = null, //装修时间描述
        val departureTime: String? = null,    //退房时间
        val earliestArrivalTime: String? = null, //最早入住时间
        val hotelImages: List<HotelImgEntity>? = null,
        val facilities: FacilityEntity? = null,
        val hotelTag: List<String>? = null,
        val policy: PolicyEntity? = null,
        val priceDescription: PriceInfoEntity? = null,
    )

    /**
     * Fields are var while equals and hashCode read them, so changing one after using the object
     * as a map key or set member breaks lookups.
     */
    @Serializable
    data class PackageInfoEntity(
        var enjoyName: String? = null,
        var enjoyDescription: String? = null,
        var foodName: String? = null,
        var foodDescription: String? = null,
        var packageName: String? = null
    ) {
    }
}

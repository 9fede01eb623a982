package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

/**
 * A response with no code key decodes with code -1 rather than 0.
 */
@Serializable
data class HotelListEntity(
	var code: Int = -1, // 错误码
	var message: String? = null, // 错误信息
	var data: DataEntity? = null // 数据主体
) {
	/**
	 * Both fields may be null, so callers must handle an absent hotel list or count.
	 */
	@Serializable
	data class DataEntity(
			var hotels: List<HotelEntity>? = null, // 酒店列表
			var count: Int? = null // 数量
	)

	/**
	 * lowRate is nullable but defaults to 0.0, so a missing key reads as 0.0 while an explicit
	 * null stays null. A missing hotelInvalid reads as false.
	 */
	@Serializable
	data class HotelEntity(
			var hotelId: String? = null, // 酒店id
			var lowRate: Double? = 0.0, // 入住最低房价
			var currencyCode: String? = null, // 货币编码
			var currencySymbol: String? = null, // 货币符号
			var hotel: HotelInfoEntity? = null, // 酒店信息详情
			var hotelInvalid: Boolean = false // 酒店无效状态
	)

	@Serializable
	data class HotelInfoEntity(
			var hotelName: String? = null, // 酒店名称
			var starRate: Int? = null, // 酒店星级
			var latitude: Double? = null, // 纬度
			var longitude: Double? = null, // 经度
			var category: Int? = null, // 酒店类目
			var categoryDesc: String? = null, // 酒店类目描述
			var address: String? = null, // 详细地址
			var phone: String? = null, // 联系方式
			var thumbNailUrl: String? = null, // 缩略图url
			var country: String? = null, // 国家编码
			var countryName: String? = null, // 国家英文名称
			var city: String? = null, // 城市编码
			var cityName: String? = null, // 城市英文名称
			var district: String? = null, // 行政区域编码
			var districtName: String? = null, // 行政区域英文名
			var businessZone: String? = null, // 商圈编码
			var businessZoneName: String? = null, // 商圈英文名
			var review: ReviewEntity? = null, // 酒店评分信息
			var brandId: String? = null, // 品牌id
			var brandName: String? = null, // 品牌名称
			var features: List<String>? = null // 特点列表
	)

	@Serializable
	data class ReviewEntity(
			var good: Int? = null, // 	好评数量
			var poor: Int? = null, // 	差评数量
			var count: Int? = null, // 	总评论数量
			var score: Double? = null // 	评分
	)
}

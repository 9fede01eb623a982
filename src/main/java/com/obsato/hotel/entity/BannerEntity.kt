package com.obsato.hotel.entity

/**
 * @param name 项目名称
 * @param index 项目下标
 * @param imageList 当前项目的图片集合
 * @param isChoose 项目是否选中
 */
data class BannerEntity(
    var name: String? = null,
    var index: Int? = null,
    var imageList: List<String>? = null,
    var isChoose: Boolean = false
) {
    /**
     * 图片下标
     * @param bannerIndex 标签Index
     * @param imageUrl 图片路径
     */
    data class BannerImageEntity(
        var imageUrl: String? = null,
        var bannerIndex: Int? = 0
    )
}

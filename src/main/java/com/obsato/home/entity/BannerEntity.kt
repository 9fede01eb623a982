/*
 * Holds a serializable response: a code defaulting to -1, an optional message and a nullable list
 * of banner items.
 */
package com.obsato.home.entity

import kotlinx.serialization.Serializable

/**
 * 首页Banner实体类
 */
@Serializable
data class BannerEntity(
    var code: Int = -1, var message: String? = null, var data: List<DataEntity>? = null
) {

    /**
     * Each field defaults to null, so missing keys still decode.
     */
    @Serializable
    data class DataEntity(
        var id: Int? = null,
        var title: String? = null,
        var introduce: String? = null,
        var img: String? = null,
        var carouselType: Int? = null,
        var appUrl: String? = null
    )
}

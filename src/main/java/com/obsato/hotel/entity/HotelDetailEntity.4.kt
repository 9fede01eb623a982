package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

@Serializable
class HotelDetailEntity {
    /**
     * Every property has a default, so decoding succeeds when any key is absent.
     */
    @Serializable
    data class FilterEntity(
        var typeId: Int? = null, //筛选规则id
        var filterId: Int? = null, //筛选结果id
        var name: String? = null, //筛选规则名称
        var subFilters: MutableList<SubFilterEntity>? = null, //规则筛选结果选项

    )

    /**
     * hit is non-null with a false default, so a payload without that key decodes as not hit.
     */
    @Serializable
    data class SubFilterEntity(
        var name: String? = null, //筛选结果名称
        var subFilterId: Int? = null, // 筛选结果id
        var hit: Boolean = false,
    )

    @Serializable
    data class FacilityEntity(
        var jumpUrl: String? = null, //跳转url
        var title: String? = null, //分类标题
        var list: MutableList<FacilityInfoEntity>? = null, //分类下的额设施列表
    )

    @Serializable
    data class FacilityInfoEntity(
        var iconUrl: String? = null, //图标url
        var title: String? = null, //标题
    )
}

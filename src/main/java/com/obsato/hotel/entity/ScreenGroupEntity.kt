/*
 * Holds a three-level tree of screening options: a group lists ScreenItemEntity entries, and each
 * entry lists LowestItemEntity leaves. Every level keeps its own mutable isChoose flag. Groups and
 * items also keep isExpand, so selection and expansion state live on these objects themselves.
 */
package com.obsato.hotel.entity

data class ScreenGroupEntity(
    var typeId: Int? = null,
    var filterId: Int? = null,
    var name: String? = null,
    var subFilters: List<ScreenItemEntity>? = null,
    var isChoose: Boolean = false,
    var isExpand: Boolean = false,
) {

    /**
     * Leaf level of the tree, with no subFilters of its own.
     */
    data class LowestItemEntity(
        var typeId: Int? = null,
        var filterId: Int? = null,
        var name: String? = null,
        /**
         * 是否多选
         */
        var isMultiChoose: Boolean = false,
        /**
         * 是否互斥 点击后其他不能选
         * true 互斥 点击后其他不能选
         */
        var isMutex: Boolean = false,
        var isChoose: Boolean = false,
    )

    /**
     * Middle level of the tree, between a group and its leaves.
     */
    data class ScreenItemEntity(
        var typeId: Int? = null,
        var filterId: Int? = null,
        var name: String? = null,
        var subFilters: List<LowestItemEntity>? = null,
        /**
         * 是否多选
         */
        var isMultiChoose: Boolean = false,
        /**
         * 是否互斥 点击后其他不能选
         * true 互斥 点击后其他不能选
         */
        var isMutex: Boolean = false,
        var isChoose: Boolean = false,
        var isExpand: Boolean = false,
    )
}

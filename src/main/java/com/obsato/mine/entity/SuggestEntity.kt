/*
 * Holds a selectable item with optional type and name; isChoose starts false.
 */
package com.obsato.mine.entity

data class SuggestEntity(
    var type: Int? =null,
    var name: String? =null,
    var isChoose: Boolean = false
)

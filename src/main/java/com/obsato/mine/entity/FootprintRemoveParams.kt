/*
 * Mutable, nullable parameters giving a type, a behavior type and the list of item ids to remove.
 */
package com.obsato.mine.entity

data class FootprintRemoveParams(
    var type: Int? = null,
    var behaviorType: Int? = null,
    var itemIds: List<String?>? = null
)

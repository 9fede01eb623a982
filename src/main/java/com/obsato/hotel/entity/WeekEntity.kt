/*
 * Holds one week label with a mutable isChoose selection flag.
 */
package com.obsato.hotel.entity

data class WeekEntity(
    var week: String? = null,
    var isChoose: Boolean = false
)

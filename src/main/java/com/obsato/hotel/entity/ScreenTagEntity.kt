/*
 * Holds one tag label with a mutable isChoose selection flag.
 */
package com.obsato.hotel.entity

data class ScreenTagEntity(
    var tagName: String? = null,
    var isChoose: Boolean = false
)

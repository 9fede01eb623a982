/*
 * Pairs an integer failure code, defaulting to -1, with a mutable message.
 */
package com.obsato.home.entity

data class FailEntity(
    val code: Int = -1,
    var message: String = ""
)

/*
 * Failure details; code defaults to -1 and message to an empty string.
 */
package com.obsato.web.entity

data class FailEntity(
    val code: Int = -1,
    var message: String = "",
    var isEmpty: Boolean = false
)

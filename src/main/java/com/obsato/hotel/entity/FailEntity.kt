/*
 * Failure result carrying a code, a message and an isEmpty flag.
 */
package com.obsato.hotel.entity

data class FailEntity(val code: Int = -1, var message: String = "", var isEmpty: Boolean = false)

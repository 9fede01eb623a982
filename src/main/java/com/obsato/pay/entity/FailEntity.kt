/*
 * Failure result holding a code defaulting to -1, a message and an isEmpty flag.
 */
package com.obsato.pay.entity

data class FailEntity(val code: Int = -1, var message: String = "", var isEmpty: Boolean = false)

/*
 * Holds a failure's code, message and empty flag.
 */
package com.obsato.order.entity

/**
 * Only code is fixed at construction; message and isEmpty can change.
 */
data class FailEntity(val code: Int = -1, var message: String = "", var isEmpty: Boolean = false)

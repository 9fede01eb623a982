/*
 * Holds a failure code, -1 by default, and a mutable message.
 */
package com.obsato.login.entity

class FailEntity(
    val code: Int = -1,
    var message: String = ""
)

/*
 * Plain holder of a failure code, message and empty flag; only code is read-only, while message
 * and the flag can be changed.
 */
package com.obsato.mine.entity

class FailEntity(
    val code:Int = -1,
    var message: String = "",
    var isEmpty:Boolean = false)

/*
 * Holds a zero default index and a private copy of the platform line separator.
 */
package com.obsato.utils

object LineSeparatorUtils {

    const val DEFAULT_INDEX = 0

    private val LINE_SEPARATOR: String = System.lineSeparator()

}

/*
 * Checks a string against the whole of REGEX and masks phone numbers made only of digits.
 */
package com.obsato.utils

object PhoneUtils {
    private val REGEX = Regex("")

    fun String.matchesPattern(): Boolean {
        return REGEX.matches(this)
    }

    fun isPhoneNumber(value: String): Boolean = value.matchesPattern()

    /**
     * Throws for any non-digit character. With 11 or more digits it keeps the first three and
     * everything from index 7, so "12345678901" becomes "123****8901"; shorter input comes back
     * unchanged.
     */
    fun maskPhoneNumber(phone: String): String {
        with(phone) {
            for (index in 0 until length) {
                if (!get(index).isDigit())
                    throw IllegalArgumentException("Phone number must contain only digits")
            }
            return if (length >= 11)  "${substring(0,3)}****${this.substring(7,length)}" else this
        }
    }
}

fun String.isPhoneNumber(): Boolean = PhoneUtils.isPhoneNumber(this)

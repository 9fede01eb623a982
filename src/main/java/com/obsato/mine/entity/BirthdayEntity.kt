package com.obsato.mine.entity

import java.util.Calendar

/**
 * A calendar date with a 1-based month, as the birthday wheels show it.
 */
data class BirthdayEntity(
    val year: Int,
    val month: Int,
    val day: Int
) {
    companion object {
        fun today(): BirthdayEntity {
            val calendar = Calendar.getInstance()
            return BirthdayEntity(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE)
            )
        }

        fun target(year: Int, month: Int, day: Int): BirthdayEntity = BirthdayEntity(year, month, day)
    }
}

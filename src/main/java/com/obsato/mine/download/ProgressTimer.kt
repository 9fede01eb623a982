package com.obsato.mine.download

/**
 * The part of the update dialog's progress bar the download fills: it starts at [base] and spans
 * [range] of the bar's max.
 */
class ProgressTimer(
    val base: Int = 0,
    val range: Int = 100
)

/*
 * Mutable feedback parameters: a type number, content text and a list of image strings, all
 * nullable and null by default.
 */
package com.obsato.mine.entity

data class FeedbackParams(
    var feedbackType: Int? = null,
    var content: String? = null,
    var images: List<String?>? = null
)

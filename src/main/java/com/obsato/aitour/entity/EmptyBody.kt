/*
 * A response envelope whose defaults let decoding succeed when fields are absent.
 */
package com.obsato.aitour.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class EmptyBody(
    var code: Int = -1,
    var message: String? = null,
    var data: String? = null
)

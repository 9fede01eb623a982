/*
 * Serializable login response; data nests an optional token, and code defaults to -1.
 */
package com.obsato.login.entity

import kotlinx.serialization.Serializable

@Serializable
class LoginEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: DataEntity? = null
) {

    @Serializable
    data class DataEntity(
        var token: String? = null
    )

}

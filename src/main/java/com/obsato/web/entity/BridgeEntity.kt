/*
 * Holds the fields a bridge call can carry, all nullable and null by default.
 */
package com.obsato.web.entity

data class BridgeEntity(
    var title: String? = null,
    var url: String? = null,
    var htNavBar: String? = null,
    var params: String? = null,
    var callbackId: String? = null,
)

/*
 * Returns a BodyRequest configurer that sends the SMS code as a one-field JSON object.
 */
package com.obsato.mine.vm

import com.obsato.network.request.BodyRequest

internal fun  removeAccountRequest(smsCode: String
    ): BodyRequest.() -> Unit {
    return {
        json(
            mapOf(
                "smsCode" to smsCode,
            )
        )
    }
}

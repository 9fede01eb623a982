package com.obsato.mine.vm

import com.obsato.network.request.BodyRequest

/**
 * This returns a request configurer, not a body. The fields go out as one JSON object once
 * the request applies it; a null field (one the caller did not change) is left out.
 */
internal fun  modifyUserInfoRequest(nickname: String?, gender: String?, birthday: String?, avatar: String?
    ): BodyRequest.() -> Unit {
    return {
        json(
            mapOf(
                "nickname" to nickname,
                "gender" to gender,
                "birthday" to birthday,
                "avatar" to avatar,
            ).filterValues { it != null }
        )
    }
}

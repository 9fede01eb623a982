package com.obsato.mine.entity

import kotlinx.serialization.Serializable

/**
 * Latest version info from api/hotel/user/version/getLatest. About passes AppInfoEntity on to the
 * update action as Gson JSON, so it must round-trip through Gson as well.
 */
@Serializable
data class AppVersionEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: AppInfoEntity? = null
) {
    /**
     * onlineVersionCode is compared with the local version code; updateWay 2 is a forced update.
     */
    @Serializable
    data class AppInfoEntity(
        var onlineVersionCode: Int? = null,
        var downloadUrl: String? = null,
        var httpUrl: String? = null,
        var updateDesc: String? = null,
        var updateWay: Int? = null
    )
}

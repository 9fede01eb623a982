package session

import com.google.gson.Gson
import com.obsato.mine.entity.UserInfoEntity
import com.tencent.mmkv.MMKV

/**
 * The signed-in user's profile as last read from the server, kept as JSON in MMKV "mine" under
 * "user_info" (the key logout and account removal delete), and the one "user info updated" flag
 * that tells the mine tab to redraw from this cache ("user_info_updated" in the same store).
 */
object UserInfoCache {
    private const val STORE = "mine"
    private const val KEY_USER_INFO = "user_info"
    private const val KEY_UPDATED = "user_info_updated"

    fun saveUserInfo(data: UserInfoEntity.DataEntity) {
        MMKV.mmkvWithID(STORE).encode(KEY_USER_INFO, Gson().toJson(data))
    }

    fun getUserInfo(): UserInfoEntity.DataEntity? {
        val json = MMKV.mmkvWithID(STORE).decodeString(KEY_USER_INFO)
        if (json.isNullOrEmpty()) return null
        return try {
            Gson().fromJson(json, UserInfoEntity.DataEntity::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun setUserInfoUpdated(updated: Boolean) {
        MMKV.mmkvWithID(STORE).encode(KEY_UPDATED, updated)
    }

    fun isUserInfoUpdated(): Boolean = MMKV.mmkvWithID(STORE).decodeBool(KEY_UPDATED, false)
}

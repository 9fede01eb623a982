/*
 * Exposes the mine screen's network actions to the UI through MutableLiveData fields that
 * observers watch. Each public method starts a coroutine with scopeNetLife. Most hand the work to
 * a loader or helper function along with this view model and their arguments. Clearing footprints
 * and submitting feedback instead post JSON themselves and report through paired success and error
 * fields.
 */
package com.obsato.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.obsato.mine.entity.EmptyBody
import com.obsato.mine.entity.FailEntity
import com.obsato.mine.entity.FeedbackParams
import com.obsato.mine.entity.FootprintRemoveParams
import com.obsato.network.Post
import com.obsato.mine.entity.FootprintHotelEntity
import com.obsato.mine.entity.AppVersionEntity
import com.obsato.mine.entity.UserInfoEntity
import com.obsato.utils.GsonUtils
import java.io.File

class MineViewModel : ViewModel() {
    val headListResult: MutableLiveData<UserInfoEntity.DataEntity> = MutableLiveData()
    val userInfoResult: MutableLiveData<FailEntity> = MutableLiveData()
    val verifyCodeResult: MutableLiveData<List<String>> = MutableLiveData()
    val versionInfoResult: MutableLiveData<FailEntity> = MutableLiveData()
    val removeAccountResult: MutableLiveData<List<FootprintHotelEntity.HotelEntity>> = MutableLiveData()
    val updateImagesResult: MutableLiveData<FailEntity> = MutableLiveData()
    val modifyUserInfoResult: MutableLiveData<FailEntity> = MutableLiveData()
    val footprintListResult: MutableLiveData<Boolean> = MutableLiveData()
    val accountRemovalResult: MutableLiveData<FailEntity> = MutableLiveData()
    val imageUpdateResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Only clearFootprint and feedback below write these four fields; each request sets either its
     * success flag to true or its error to a FailEntity, not both.
     */
    val clearFootprintSuccess: MutableLiveData<Boolean> = MutableLiveData()
    val clearFootprintError: MutableLiveData<FailEntity> = MutableLiveData()
    val footprintListError: MutableLiveData<List<String>> = MutableLiveData()
    val headListError: MutableLiveData<FailEntity> = MutableLiveData()
    val feedbackSuccess: MutableLiveData<Boolean> = MutableLiveData()
    val feedbackError: MutableLiveData<FailEntity> = MutableLiveData()
    val verifyCodeError: MutableLiveData<AppVersionEntity.AppInfoEntity> = MutableLiveData()
    val versionInfoError: MutableLiveData<FailEntity> = MutableLiveData()

    /**
     * 获取头像列表
     */
    fun getHeadList() {
        scopeNetLife {
            // The loader gets both this view model and the scopeNetLife coroutine scope, so its
            // work runs inside that scope.
            HeadListLoader(this@MineViewModel).load(this)
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        scopeNetLife {
            loadUserInfo(this@MineViewModel)
        }
    }

    /**
     * 获取短信验证码
     * @param mobile 手机号码
     * @param deviceId 设备ID
     */
    fun getVerifyCode(mobile: String, deviceId: String) {
        scopeNetLife {
            sendVerifyCode(this@MineViewModel, mobile, deviceId)
        }
    }

    /**
     * 获取版本信息
     */
    fun getVersionInfo() {
        scopeNetLife {
            loadVersionInfo(this@MineViewModel)
        }
    }

    /**
     * 移除账户
     * @param bindingId 绑定ID
     */
    fun removeAccount(bindingId: String) {
        scopeNetLife {
            // This call passes two arguments, so it resolves to a different removeAccount than
            // this one-parameter method and does not call itself.
            removeAccount(this@MineViewModel, bindingId)
        }
    }

    /**
     * 更新图片
     * @param imageList 图片列表
     */
    fun updateImages(imageList: List<File>) {
        scopeNetLife {
            // Unlike the other delegating methods, this call receives only the file list, not the
            // view model.
            uploadImages(imageList)
        }
    }

    /**
     * 修改用户信息
     * @param nickname 昵称
     * @param avatarUrl 头像URL
     * @param gender 性别
     * @param birthday 生日
     */
    fun modifyUserInfo(
        nickname: String? = null,
        avatarUrl: String? = null,
        gender: String? = null,
        birthday: String? = null
    ) {
        scopeNetLife {
            // The call passes five arguments, starting with the view model, so it resolves to
            // another modifyUserInfo; the values go in the order nickname, gender, birthday,
            // avatarUrl, which differs from this method's parameter order.
            modifyUserInfo(this@MineViewModel, nickname, gender, birthday, avatarUrl)
        }
    }

    /**
     * 获取足迹列表
     * @param current 当前页
     * @param pageSize 页面大小
     */
    fun getFootprintList(current: Int, pageSize: Int) {
        scopeNetLife {
            FootprintListLoader(this@MineViewModel, current, pageSize).load(this)
        }
    }

    /**
     * 清空足迹
     */
    fun clearFootprint(params: FootprintRemoveParams?) {
        scopeNetLife {
            try {
                // Serializes params to JSON with Gson, posts it, and suspends in await until the
                // response is parsed as EmptyBody; a null params makes !! throw here, and the
                // catch below turns that into an error value.
                val result = Post<EmptyBody>(
                    "api/hotel/user/favorites/batch"
                ) { json(GsonUtils.toJson(params!!)) }.await()
                // Only code 200 counts as success; any other code, e.g. 401, is forwarded as
                // FailEntity(401, message), using "Null data!" when the server sends no message.
                if (result.code == 200) {
                    clearFootprintSuccess.postValue(true)
                } else {
                    clearFootprintError.postValue(FailEntity(result.code, result.message ?: "Null data!"))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Any thrown exception, whether from the network or from parsing, is reported with
                // code -1 so observers can tell it apart from a server code; postValue can be
                // called from a background thread.
                clearFootprintError.postValue(FailEntity(-1, ex.message ?: "Network anomaly!"))
            }
        }
    }

    /**
     * 提交反馈
     * @param feedbackParams 反馈参数
     */
    fun feedback(feedbackParams: FeedbackParams?) {
        scopeNetLife {
            try {
                // Same request pattern as clearFootprint, sent to the feedback endpoint.
                val result = Post<EmptyBody>(
                    "api/hotel/user/feedback/submit"
                ) { json(GsonUtils.toJson(feedbackParams!!)) }.await()
                // Follows the same rules as above: only 200 sets feedbackSuccess, and other codes
                // and exceptions go to feedbackError with the same fallback messages.
                if (result.code == 200) {
                    feedbackSuccess.postValue(true)
                } else {
                    feedbackError.postValue(FailEntity(result.code, result.message ?: "Null data!"))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                feedbackError.postValue(FailEntity(-1, ex.message ?: "Network anomaly!"))
            }
        }
    }
}

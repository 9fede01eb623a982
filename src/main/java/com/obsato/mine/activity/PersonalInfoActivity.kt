/*
 * Shows and edits the signed-in user's profile (avatar, nickname, gender, birthday) and offers a
 * logout prompt. On create it fills the views from the cached user info. Taps on each row go
 * through one click handler, which opens a dialog or a routed screen. showUserInfo is the single
 * place that writes the views, the userInfo field and the cache. It runs for the cached profile at
 * startup, for each headListResult emission, and after the avatar screen returns with request code
 * 101.
 */
package com.obsato.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.obsato.base.BaseActivity
import com.obsato.imgloader.ImageLoadHelper
import com.obsato.mine.GenderOptions
import com.obsato.mine.R
import com.obsato.mine.databinding.ActivityPersonalInfoBinding
import com.obsato.mine.dialog.BirthdaySelectedDialog
import com.obsato.mine.dialog.GenderSelectedDialog
import com.obsato.mine.dialog.NickNameEditDialog
import com.obsato.mine.entity.BirthdayEntity
import com.obsato.mine.entity.UserInfoEntity
import com.obsato.mine.vm.MineViewModel
import com.obsato.utils.CommonUtils
import com.obsato.widget.dialog.UniversalDialog
import com.therouter.TheRouter
import session.UserInfoCache

class PersonalInfoActivity: BaseActivity(), View.OnClickListener {
    /**
     * Inflated lazily; the first read is the setContentView call in onCreate, so every later read
     * reuses that same view tree.
     */
    internal val binding by lazy { ActivityPersonalInfoBinding.inflate(layoutInflater) }
    internal val viewModel by viewModels<MineViewModel>()
    /**
     * Last profile shown; null until the cache or the view model supplies one, and the click
     * handlers fall back to defaults while it is null.
     */
    internal var userInfo: UserInfoEntity.DataEntity ? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Edge-to-edge drawing lets content run under the system bars, so the root is padded by
        // their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation = 0f
        binding.toolbar.setNavigationIcon(com.obsato.widget.R.drawable.icon_back_black)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Each emission rewrites the views and the cache; the non-null assertion throws if the
        // live data ever carries null.
        viewModel.headListResult.observe(this) { showUserInfo(it!!) }
        viewModel.userInfoResult.observe(this) {
            showToast(it.message)
        }

        binding.tvHead.setOnClickListener(this)
        binding.tvNickname.setOnClickListener(this)
        binding.tvGender.setOnClickListener(this)
        binding.tvBirthday.setOnClickListener(this)
        binding.btnLogout.setOnClickListener(this)

        // The cached profile is shown at once, before any view model result arrives.
        userInfo = UserInfoCache.getUserInfo()
        userInfo?.let { showUserInfo(it) }
    }

    private fun showUserInfo(result: UserInfoEntity.DataEntity) {
        ImageLoadHelper.loadImage(binding.ivHead, result.avatar ?: ""){
            hardwareEnabled = true
            placeholderResId = com.obsato.widget.R.drawable.icon_common_placeholder_img
            errorResId = com.obsato.widget.R.drawable.icon_common_placeholder_img
            this
        }
        binding.tvNicknameContent.text = result.nickname
        // A gender of "0" shows an empty label; any other code is looked up in genderLabels, and
        // an unknown code also shows empty.
        binding.tvGenderContent.text = if (result.gender=="0") "" else GenderOptions.genderLabels[result.gender] ?:""
        binding.tvBirthdayContent.text = result.birthday?:""
        userInfo = result
        // Persists what was just shown and flags the cache as updated.
        UserInfoCache.saveUserInfo(result)
        UserInfoCache.setUserInfoUpdated(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 matches the request code passed when routing to the avatar screen; the new avatar is
        // then read back from the cache, not from the result intent.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            userInfo = UserInfoCache.getUserInfo()
            userInfo?.let { showUserInfo(it) }
        }
    }

    companion object{
        const val NONE = 0
    }

    override fun onClick(view: View?) {
        // Taps are handled only when isFastClick returns false.
        if(!CommonUtils.isFastClick()) {
            when (view?.id) {
                R.id.tv_head -> {
                    TheRouter.build("lingyou://mine/headChoose")
                        .withString("headUrl", userInfo?.avatar)
                        .navigation(this, null, 101, null)
                }
                R.id.tv_nickname -> {
                    val nickName = userInfo?.nickname ?: ""
                    NickNameEditDialog(this, nickName, PersonalInfoRef1(this)).show()

                }
                R.id.tv_gender -> {
                    // With no profile loaded the dialog starts at gender "0", parsed to the int it
                    // takes.
                    val gender = userInfo?.gender ?: "0"
                    GenderSelectedDialog(this, gender.toInt(), PersonalInfoRef3(this)).show()
                }
                R.id.tv_birthday -> {
                    val birthday = if (userInfo?.birthday != null) {
                        // For example, "1990-05-17" gives [1990, 5, 17]. "1990-05" keeps only two
                        // parts and non-numeric parts are dropped, so both fall back to today's
                        // date.
                        val date = userInfo?.birthday?.split("-")?.take(3)?.mapNotNull { it.toIntOrNull() }
                        if (date != null && date.size == 3) BirthdayEntity(
                            date[0],
                            date[1],
                            date[2]
                        )
                        else BirthdayEntity.today()
                    } else BirthdayEntity.today()

                    BirthdaySelectedDialog(
                        this,
                        birthday.year,
                        birthday.month,
                        birthday.day,
                        PersonalInfoRef2(this)
                    ).show()
                }
                R.id.btn_logout -> {
                    UniversalDialog(this).apply {
                        setTitle(getString(R.string.mine_friendly_reminder))
                        setDesc(getString(R.string.mine_confirm_logout_tips))
                        setCancelButton(getString(R.string.mine_cancel)) {
                            dismiss()
                        }
                        // The confirm button only routes to the logout target; the dialog is not
                        // dismissed here.
                        setAffirmButton(getString(R.string.mine_confirm)) {
                            TheRouter.build("lingyou://account/logout").navigation(this@PersonalInfoActivity)
                        }
                        setCancelable(true)
                        show()
                    }
                }
            }
        }
    }
}

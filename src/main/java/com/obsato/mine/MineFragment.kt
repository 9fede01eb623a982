/*
 * Shows the user's profile area and routes its taps. When the view is created, it asks the first
 * LoginService found through ServiceLoader whether the user is logged in, and if so has
 * MineViewModel fetch user info. That info arrives through headListResult, and setUserInfo shows
 * the nickname and avatar and saves them to UserInfoCache. A sticky "event_account" event
 * refetches on "event_login" and drops stored info on "event_logout". Order taps go to the host as
 * OrderStatusListener, and other taps open router paths. onResume applies a stored top margin and
 * reshows cached info when it is flagged as updated.
 */
package com.obsato.mine

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.obsato.base.BaseFragment
import com.obsato.imgloader.ImageLoadHelper
import com.obsato.mine.databinding.FragmentMineBinding
import com.obsato.mine.entity.UserInfoEntity
import com.obsato.mine.vm.MineViewModel
import com.obsato.utils.CommonUtils
import com.obsato.utils.EventBusHelper
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import app.listener2.OrderStatusListener
import login.LoginService
import session.UserInfoCache
import java.util.ServiceLoader

/**
 * 我的模块界面
 */
class MineFragment : BaseFragment<FragmentMineBinding>(), View.OnClickListener {

    private val viewModel: MineViewModel by viewModels()

    /**
     * Set in onAttach and cleared in onDetach, so no host reference is kept after detaching; it
     * stays null when the host does not implement OrderStatusListener.
     */
    private var listener: OrderStatusListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null instead of throwing for hosts without the interface, and the
        // four order taps then do nothing.
        this.listener = context as? OrderStatusListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 检查是否已登录
        val loginService = ServiceLoader.load(LoginService::class.java).firstOrNull()

        // Comparing with true treats a missing LoginService (null) as logged out, so no fetch is
        // made.
        if (loginService?.isLoggedIn() == true) {
            viewModel.getUserInfo()
        }

        binding!!.settingLayout.setOnClickListener(this)
        binding!!.loginLayout.setOnClickListener(this)
        binding!!.btnLogin.setOnClickListener(this)
        binding!!.allOrderLayout.setOnClickListener(this)
        binding!!.unpaidLayout.setOnClickListener(this)
        binding!!.unusedLayout.setOnClickListener(this)
        binding!!.refundLayout.setOnClickListener(this)
        binding!!.collectView.setOnClickListener(this)
        binding!!.feedbackView.setOnClickListener(this)

        viewModel.headListResult.observe(
            viewLifecycleOwner,
            Observer {
                setUserInfo(it)
            }
        )
        viewModel.userInfoResult.observe(
            viewLifecycleOwner,
            Observer {
                showToast(it.message)
            }
        )

        // Observed with the fragment itself as owner rather than viewLifecycleOwner.
        EventBusHelper.stickyEvent<String>("event_account").observeSticky(
            this,
            true,
            Observer<String> {
                when (it) {
                    "event_login" -> {
                        viewModel.getUserInfo()
                    }

                    "event_logout" -> {
                        // Only the "user_info" key of the "mine" MMKV store is removed before the
                        // views switch to the logged-out layout; any other event string is
                        // ignored.
                        MMKV.mmkvWithID("mine").remove("user_info")
                        updateLoginViews()
                    }

                }
            }
        )

    }

    private fun setUserInfo(data: UserInfoEntity.DataEntity) {
        // Refreshes which layout is visible before the fields are filled, so info arriving after
        // login reveals loginLayout.
        updateLoginViews()
        binding!!.tvNickname.text = data.nickname

        // A null avatar becomes an empty string, one placeholder drawable covers both loading and
        // failure, and the block returns the configured options.
        ImageLoadHelper.loadImage(binding!!.ivHead, data.avatar.orEmpty()) {
            hardwareEnabled = true
            placeholderResId = com.obsato.widget.R.drawable.icon_common_placeholder_img
            errorResId = com.obsato.widget.R.drawable.icon_common_placeholder_img
            this
        }

        UserInfoCache.saveUserInfo(data)
        // Clearing the flag right after saving keeps onResume from reapplying the data just shown.
        UserInfoCache.setUserInfoUpdated(false)
    }

    private fun updateLoginViews() {
        // run yields the login state, or null when no LoginService is found, which both checks
        // treat as logged out, so exactly one of the two layouts is visible.
        val isLogin = ServiceLoader.load(LoginService::class.java).firstOrNull()?.run { isLoggedIn() }
        binding!!.loginLayout.visibility = if (isLogin == true) View.VISIBLE else View.GONE
        binding!!.notLoginLayout.visibility = if (isLogin == true) View.GONE else View.VISIBLE
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineBinding =
        FragmentMineBinding.inflate(inflater, container, false)


    override fun onClick(view: View?) {
        // Returns early when CommonUtils reports a fast repeated click, dropping the tap.
        if (CommonUtils.isFastClick()) return
        when (view?.id) {
            binding!!.settingLayout.id -> {
                TheRouter.build("lingyou://mine/setting").navigation(this)
            }

            binding!!.loginLayout.id -> {
                val navigator = TheRouter.build("lingyou://mine/personal")
                // Adds "needLogin" as the string "true" to the route extras, as the collect and
                // feedback routes also do.
                navigator.extras.putString("needLogin", "true")
                navigator.navigation(this)
            }

            binding!!.btnLogin.id -> {
                TheRouter.build("lingyou://account/login").navigation(this)
            }

            binding!!.allOrderLayout.id -> {
                // Indices 0 to 3 go, in order, to the all, unpaid, unused and refund layouts.
                listener?.onOrderStatusChange(0)
            }

            binding!!.unpaidLayout.id -> {
                listener?.onOrderStatusChange(1)
            }

            binding!!.unusedLayout.id -> {
                listener?.onOrderStatusChange(2)
            }

            binding!!.refundLayout.id -> {
                listener?.onOrderStatusChange(3)
            }

            binding!!.collectView.id -> {
                val navigator = TheRouter.build("lingyou://mine/collect")
                navigator.extras.putString("needLogin", "true")
                navigator.navigation(this)
            }

            binding!!.feedbackView.id -> {
                val navigator = TheRouter.build("lingyou://mine/feedback")
                navigator.extras.putString("needLogin", "true")
                navigator.navigation(this)
            }

        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // The value c() returns for the "default_id" store becomes the setting layout's top
        // margin, reapplied on each resume.
        val statusBarHeight = MMKV.mmkvWithID("default_id").c()
        val params = binding!!.settingLayout.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = statusBarHeight
        binding!!.settingLayout.layoutParams = params

        // Reshows cached info only when UserInfoCache reports it updated, then clears the flag; a
        // null cache leaves the views unchanged.
        if (UserInfoCache.isUserInfoUpdated()) {
            UserInfoCache.getUserInfo()?.let {
                setUserInfo(it)
            }
            UserInfoCache.setUserInfoUpdated(false)
        }
    }


}

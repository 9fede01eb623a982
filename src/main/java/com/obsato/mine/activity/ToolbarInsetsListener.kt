/*
 * Shares one system-bar insets handler among seven screens. caseIds 0 to 5 pick AboutUs,
 * AccountRemove, CollectHome, PermissionSet, PersonalInfo and PrivacySetting, and any other value
 * picks Setting. Every branch applies the same layout: background height is the 44dp toolbar plus
 * the top inset, the title bar's top margin is the top inset, and the root view gets the side and
 * bottom insets as padding. The caseId must match the real activity type, or the cast throws
 * ClassCastException.
 */
package com.obsato.mine.activity

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.obsato.base.BaseActivity
import com.obsato.utils.CommonUtils

// Stretches the top bar background under the status bar and moves the title bar below it.
class ToolbarInsetsListener(private val activity: BaseActivity, private val caseId: Int) : OnApplyWindowInsetsListener {
    /**
     * Each branch returns from inside the when, and the else branch makes it exhaustive.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (caseId) {
            0 -> {
                val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // systemBars covers both the status and navigation bars. Only the top value is
                // used here, and the other sides go to padding below.
                val statusBarHeight = barInsets.top
                // The cast supplies the dpToPx context and smart-casts activity, so that binding
                // resolves for the rest of this branch.
                val toolbarHeight = CommonUtils.dpToPx(44, activity as AboutUsActivity)
                // The params are reassigned rather than only mutated, because setting layoutParams
                // requests a new layout.
                activity.binding.topBarBg.layoutParams = (activity.binding.topBarBg.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // For example, a 63px status bar with a 132px toolbar gives a 195px
                    // background.
                    height = toolbarHeight + statusBarHeight
                }
                // The title bar's params must be MarginLayoutParams, or this cast fails.
                activity.binding.titleBar.layoutParams = (activity.binding.titleBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = statusBarHeight
                }
                // Top padding is 0 because the background and title margin already absorb the
                // status bar.
                v.setPadding(barInsets.left, 0, barInsets.right, barInsets.bottom)
                // The insets are returned as received, not consumed.
                return insets
            }
            // Same layout as case 0, for AccountRemoveActivity.
            1 -> {
                val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val statusBarHeight = barInsets.top
                val toolbarHeight = CommonUtils.dpToPx(44, activity as AccountRemoveActivity)
                activity.binding.topBarBg.layoutParams = (activity.binding.topBarBg.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    height = toolbarHeight + statusBarHeight
                }
                activity.binding.titleBar.layoutParams = (activity.binding.titleBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = statusBarHeight
                }
                v.setPadding(barInsets.left, 0, barInsets.right, barInsets.bottom)
                return insets
            }
            2 -> {
                val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val statusBarHeight = barInsets.top
                val toolbarHeight = CommonUtils.dpToPx(44, activity as CollectHomeActivity)
                // CollectHomeActivity exposes its binding through getBinding() instead of a
                // binding property.
                activity.getBinding().topBarBg.layoutParams = (activity.getBinding().topBarBg.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    height = toolbarHeight + statusBarHeight
                }
                activity.getBinding().titleBar.layoutParams = (activity.getBinding().titleBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = statusBarHeight
                }
                v.setPadding(barInsets.left, 0, barInsets.right, barInsets.bottom)
                return insets
            }
            3 -> {
                val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val statusBarHeight = barInsets.top
                // Same layout, for PermissionSetActivity.
                val toolbarHeight = CommonUtils.dpToPx(44, activity as PermissionSetActivity)
                activity.binding.topBarBg.layoutParams = (activity.binding.topBarBg.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    height = toolbarHeight + statusBarHeight
                }
                activity.binding.titleBar.layoutParams = (activity.binding.titleBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = statusBarHeight
                }
                v.setPadding(barInsets.left, 0, barInsets.right, barInsets.bottom)
                return insets
            }
            4 -> {
                val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val statusBarHeight = barInsets.top
                // Same layout, for PersonalInfoActivity.
                val toolbarHeight = CommonUtils.dpToPx(44, activity as PersonalInfoActivity)
                activity.binding.topBarBg.layoutParams = (activity.binding.topBarBg.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    height = toolbarHeight + statusBarHeight
                }
                activity.binding.titleBar.layoutParams = (activity.binding.titleBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = statusBarHeight
                }
                v.setPadding(barInsets.left, 0, barInsets.right, barInsets.bottom)
                return insets
            }
            5 -> {
                val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val statusBarHeight = barInsets.top
                // Here 5 means PrivacySettingActivity, whereas in BackClickListener 5 falls to
                // SettingActivity. Each listener numbers its caseIds separately.
                val toolbarHeight = CommonUtils.dpToPx(44, activity as PrivacySettingActivity)
                activity.binding.topBarBg.layoutParams = (activity.binding.topBarBg.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    height = toolbarHeight + statusBarHeight
                }
                activity.binding.titleBar.layoutParams = (activity.binding.titleBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = statusBarHeight
                }
                v.setPadding(barInsets.left, 0, barInsets.right, barInsets.bottom)
                return insets
            }
            else -> {
                // Every caseId outside 0 to 5, including negatives, is treated as SettingActivity.
                val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val statusBarHeight = barInsets.top
                val toolbarHeight = CommonUtils.dpToPx(44, activity as SettingActivity)
                activity.binding.topBarBg.layoutParams = (activity.binding.topBarBg.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    height = toolbarHeight + statusBarHeight
                }
                activity.binding.titleBar.layoutParams = (activity.binding.titleBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = statusBarHeight
                }
                v.setPadding(barInsets.left, 0, barInsets.right, barInsets.bottom)
                return insets
            }
        }
    }
}

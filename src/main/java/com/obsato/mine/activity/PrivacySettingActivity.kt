/*
 * Shows the privacy settings screen: it pads the toolbar for edge-to-edge system bars, shows and
 * toggles the personalization flag stored under "individuality_open" in the "default_id" MMKV
 * store, and runs a two-step confirmation before the privacy switch exits the app. The field
 * individualityOpen mirrors the stored flag and is read by the switch's click handler, so each
 * branch updates the field, the stored value and the icon together. Turning personalization on
 * happens at once, while turning it off waits for a dialog button. Confirming both privacy dialogs
 * ends in exitApp, which overwrites the stored user token and finishes the app's tasks.
 */
package com.obsato.mine.activity

import android.app.ActivityManager
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.obsato.base.BaseActivity
import com.obsato.mine.R
import com.obsato.mine.databinding.ActivityPrivacySettingBinding
import com.obsato.utils.AppUtils
import com.obsato.utils.ScreenUtils
import com.obsato.widget.dialog.UniversalDialog
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter

class PrivacySettingActivity: BaseActivity() {

    /**
     * In-memory copy of the personalization flag; it starts as true, matching the decodeBool
     * default used when the key has never been written.
     */
    internal var individualityOpen = true

    /**
     * Inflated on first access; setContentView in onCreate is the first use, so the insets
     * listener and click handlers all work on the same view tree.
     */
    internal val binding by lazy {
        ActivityPrivacySettingBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val toolbarParams = binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
            val lparams = findViewById<View>(R.id.toolbar_view).layoutParams
            val horizontal =  systemBars.left + systemBars.right
            // Splits the combined side insets evenly for the toolbar's left margin, e.g. left 48
            // and right 48 give 96 and a margin of 48; with no side insets the margin stays 0.
            val poporizontal = if (horizontal > 0){
                horizontal / 2
            }else{
                horizontal
            }
            // Only when there is a top inset, the toolbar moves down by the status bar height and
            // toolbar_view gets the rest of the top inset plus 8dp, e.g. top 120, status bar 96
            // and dp2px returning 24 give a height of 48.
            if (systemBars.top > 0) {
                val height = ScreenUtils.getStatusBarHeight()
                val layoutHeight = systemBars.top - height + AppUtils.dp2px(context = this@PrivacySettingActivity, 8f)
                toolbarParams.setMargins(poporizontal, height, 0, 0)
                lparams.height = layoutHeight
            }
            // Layout params are assigned back rather than only changed in place, so the views
            // request a new layout with the new margin and height.
            binding.toolbar.layoutParams = toolbarParams
            // 更新 lParams
            findViewById<View>(R.id.toolbar_view).layoutParams = lparams
            // Returns the insets unconsumed so child views still receive them.
            insets
        }
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        // 取消标题栏的阴影
        binding.toolbar.elevation = 0f
        binding.toolbar.setNavigationIcon(com.obsato.widget.R.drawable.icon_back_black)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Reads the stored flag before wiring the click handler so the icon and the field start in
        // sync; a missing key counts as on.
        individualityOpen = MMKV.mmkvWithID("default_id").decodeBool("individuality_open", true)
        if (individualityOpen){
            binding.ivIndividualitySwitch.setImageResource(R.drawable.icon_mine_switch_on)
        } else {
            binding.ivIndividualitySwitch.setImageResource(R.drawable.icon_mine_switch_off)
        }
        binding.ivIndividualitySwitch.setOnClickListener {
            // Switching off needs confirmation: only the button labelled "我已悉知并关闭" writes false
            // and swaps the icon, while "取消" just dismisses and leaves the flag and icon
            // unchanged.
            if (individualityOpen){
                val d = UniversalDialog(this)
                d.setTitle(getString(R.string.mine_friendly_reminder))
                d.setDesc("关闭后，您将无法获得基于推荐算法、关注内容的个性化使用体验。")
                d.setCancelButton("我已悉知并关闭") {
                    individualityOpen = false
                    MMKV.mmkvWithID("default_id").encode("individuality_open", false)
                    binding.ivIndividualitySwitch.setImageResource(R.drawable.icon_mine_switch_off)
                }
                d.setAffirmButton("取消") {
                    d.dismiss()
                }
                d.setCancelable(true)
                d.show()
            } else {
                // Switching on takes effect at once, with no dialog.
                individualityOpen = true
                MMKV.mmkvWithID("default_id").encode("individuality_open", true)
                binding.ivIndividualitySwitch.setImageResource(R.drawable.icon_mine_switch_on)
            }
        }
        // This switch has no stored state here; its icon is only reset to on when the user backs
        // out of either dialog.
        binding.ivPrivacySwitch.setOnClickListener{
            // 先确认一次，再进入退出APP的二次确认
            val d = UniversalDialog(this)
            d.setTitle(getString(R.string.mine_friendly_reminder))
            d.setCancelButton(getString(R.string.mine_cancel)) {
                binding.ivPrivacySwitch.setImageResource(R.drawable.icon_mine_switch_on)
                d.dismiss()
            }
            // Confirming does not exit directly but opens againVerifyDialog as the second step.
            d.setAffirmButton(getString(R.string.mine_confirm)) {
                againVerifyDialog()
            }
            d.show()
        }
        binding.permissionLayout.setOnClickListener {
            TheRouter.build("lingyou://permission/setting").navigation(context = this)
        }
    }

    /**
     * Second confirmation; setCancelable(false) stops back presses and outside taps from closing
     * it, so the user must pick "继续使用", which restores the on icon, or "退出APP", which calls
     * exitApp.
     */
    private fun againVerifyDialog(){
        val d = UniversalDialog(this)
        d.setTitle(getString(R.string.mine_friendly_reminder))
        d.setDesc("关闭\"隐私协议授权\"，将退出APP。如需再次使用APP，请重新点击打开。")
        d.setCancelButton("继续使用") {
            binding.ivPrivacySwitch.setImageResource(R.drawable.icon_mine_switch_on)
            d.dismiss()
        }
        d.setAffirmButton("退出APP") {
            exitApp()
        }
        d.setCancelable(false)
        d.show()
    }

    /**
     * APP退出
     */
    internal fun exitApp(){
        //清除token
        MMKV.mmkvWithID("login").encode("user_token", "")
        // Writes ht_consent as true in the default_id store together with the token change, before
        // any task is finished.
        MMKV.mmkvWithID("default_id").encode("ht_consent", true)
        // Finishes and removes each task listed by ActivityManager.appTasks, closing all of the
        // app's activities and taking them out of recents instead of finishing only this screen.
        val am = applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (task in am.appTasks) {
            task.finishAndRemoveTask()
        }
    }
}

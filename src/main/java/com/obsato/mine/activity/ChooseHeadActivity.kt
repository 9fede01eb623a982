/*
 * Shows a four-column grid of head images to pick from, with the one passed in the "headUrl" extra
 * marked as selected at first. onCreate sets up the toolbar, registers four observers on
 * MineViewModel, builds the grid, and only then calls getHeadList(). A list from verifyCodeResult
 * fills the adapter. A value from headListResult is saved to UserInfoCache, marked as updated,
 * reported to the caller as RESULT_OK, and closes the screen. Toolbar, grid and confirm clicks go
 * to ChooseHeadClickListener and ChooseHeadInsetsListener, which both get this activity.
 */
package com.obsato.mine.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.obsato.base.BaseActivity
import com.obsato.mine.R
import com.obsato.mine.adapter.HeadSelectAdapter
import com.obsato.mine.databinding.ActivityChooseHeadBinding
import com.obsato.mine.vm.MineViewModel
import session.UserInfoCache

class ChooseHeadActivity : BaseActivity() {
    /**
     * Internal rather than private so the listener classes in this module, which get this
     * activity, can reach these fields.
     */
    internal lateinit var headAdapter: HeadSelectAdapter
    internal var initialHeadUrl: String? = null
    internal var selectedUrl: String? = null
    companion object{
        const val DEFAULT_REQUEST_CODE = 0

    }

    /**
     * Inflated on first access only, so every getBinding() call returns the same binding that
     * setContentView uses.
     */
    private val bindingLazy by lazy { ActivityChooseHeadBinding.inflate(layoutInflater) }
    fun getBinding() = bindingLazy

    private val viewModelLazy by viewModels<MineViewModel>()
    fun getViewModel() = viewModelLazy


    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(getBinding().root)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), ChooseHeadInsetsListener(this))

        getBinding().toolbar.title = ""
        setSupportActionBar(getBinding().toolbar)
        getBinding().toolbar.elevation= 0f
        getBinding().toolbar.setNavigationIcon(com.obsato.widget.R.drawable.icon_back_black)
        // The same listener class is reused for the confirm button below, with 0 instead of 1 as
        // its second argument.
        getBinding().toolbar.setNavigationOnClickListener(ChooseHeadClickListener(this,1))

        getViewModel().verifyCodeResult.observe(this) { t ->
            headAdapter.submitList(t)
        }
        getViewModel().versionInfoResult.observe(this) {t ->
            showToast(t.message)
        }

        getViewModel().headListResult.observe(this) {t->
            UserInfoCache.saveUserInfo(t)
            UserInfoCache.setUserInfoUpdated(true)
            setResult(Activity.RESULT_OK)
            finish()
        }

        getViewModel().userInfoResult.observe(this) {t->
            showToast(t.message)
        }




        initialHeadUrl = intent.getStringExtra("headUrl")
        val gridLayoutManager = GridLayoutManager(this,4)
        getBinding().rvHead.layoutManager = gridLayoutManager
        headAdapter = HeadSelectAdapter()
        // Falls back to an empty string when the extra is missing, so the adapter never gets null.
        headAdapter.selectedHead = initialHeadUrl ?: ""
        getBinding().rvHead.adapter = headAdapter
        // The same class that handles window insets also receives grid item clicks.
        headAdapter.setOnItemClickListener(ChooseHeadInsetsListener(this))
        getBinding().btnConfirm.setOnClickListener(ChooseHeadClickListener(this, 0))

        getViewModel().getHeadList()


    }
}

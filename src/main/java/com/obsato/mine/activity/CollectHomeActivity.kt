/*
 * Hosts FootprintFragmentAdapter pages in a ViewPager2 with swiping turned off, so pages change
 * only through the rgTab radio group listener. A toolbar edit button flips the local isEditing
 * flag and writes the new mode into SharedViewModel.editMode. Because the view model is scoped to
 * this activity, any page that reads the same instance can follow that mode. When messageLiveData
 * emits true, the activity leaves edit mode locally and resets the button label, but it does not
 * write editMode.
 */
package com.obsato.mine.activity

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.obsato.base.BaseActivity
import com.obsato.mine.R
import com.obsato.mine.adapter.FootprintFragmentAdapter
import com.obsato.mine.databinding.ActivityCollectHomeBinding
import com.obsato.mine.vm.SharedViewModel

class CollectHomeActivity : BaseActivity(),View.OnClickListener {

    /**
     * Tracks editMode locally: onClick changes both together, and a true messageLiveData value
     * resets only this flag.
     */
    private var isEditing: Boolean = false

    /**
     * viewModels() scopes the instance to this activity, so fragments that ask for the activity's
     * view model get this same object.
     */
    val viewModelLazy by viewModels<SharedViewModel>()

    private lateinit var fragmentAdapter: FootprintFragmentAdapter


    val bindingLazy by lazy { ActivityCollectHomeBinding.inflate(layoutInflater) }

    fun getBinding() = bindingLazy
    companion object{
        const val DEFAULT_REQUEST_CODE = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(getBinding().root)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), ToolbarInsetsListener(this,2))

        // 设置标题（用于布局内自带的TextView也取消展示默认title以及elevation了，不然有阴影）
        getBinding().toolbar.title= ""
        setSupportActionBar(getBinding().toolbar)
        getBinding().toolbar.elevation= 0f
        getBinding().toolbar.setNavigationIcon(com.obsato.widget.R.drawable.icon_back_black)
        getBinding().tvEdit.setOnClickListener(this)
        getBinding() .toolbar.setNavigationOnClickListener(BackClickListener(this,2))


        getBinding().viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // With swiping off, the radio group is the only way to switch pages.
        getBinding().viewPager.isUserInputEnabled = false
        fragmentAdapter = FootprintFragmentAdapter(this)

        getBinding().viewPager.adapter = fragmentAdapter
        // Up to three pages on each side stay alive off screen, so their state survives tab
        // switches.
        getBinding().viewPager.offscreenPageLimit = 3

        getBinding().rgTab.setOnCheckedChangeListener(CollectTabCheckListener(this))
        viewModelLazy.messageLiveData.observe(this){t->
            if(t){
                isEditing = false
                getBinding().tvEdit.text = getString(R.string.mine_top_right_edit)
            }
        }




    }

    override fun onClick(v: View?) {

        // A null v fails this check, so nothing happens.
        if(v?.id == R.id.tv_edit){
            if(!isEditing){
                viewModelLazy.editMode.value = true
                getBinding().tvEdit.text = getString(R.string.mine_top_right_cancel)
            }else{
                viewModelLazy.editMode.value = false
                getBinding().tvEdit.text = getString(R.string.mine_top_right_edit)
            }
            // The flag is flipped after the branch, so the branch acts on the state before the
            // tap. For example, false leads to edit mode and the flag becomes true.
            isEditing = !isEditing
        }

    }


}

/*
 * Lets the user pick a gender on a single wheel and saves it through the activity's view model
 * when it has changed. The stored code (0 unset, 1 male, 2 female) and the wheel order (男, 女, 保密)
 * differ. So init maps code to position, and GenderWheelListener maps a position back into gender,
 * which onClick sends as a string.
 */
package com.obsato.mine.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obsato.mine.MineResources
import com.obsato.mine.activity.PersonalInfoActivity
import com.obsato.mine.activity.PersonalInfoRef3
import com.obsato.mine.databinding.DialogGenderSelectViewBinding
import com.obsato.utils.CommonUtils
import com.obsato.widget.WidgetResourceIds

class GenderSelectedDialog(
    activity: PersonalInfoActivity,
    selectedGender: Int,    //性别:0未选择 1男 2女
    private val callback: PersonalInfoRef3
) : BottomSheetDialog(activity, WidgetResourceIds.style.CommonBottomSheetDialog), View.OnClickListener{
    ///current user info gender
    var gender = 2
    private val binding by lazy { DialogGenderSelectViewBinding.inflate(layoutInflater) }
    init {
        setContentView(binding.root)
        // Any code outside 0 to 2 places the wheel on 女, while gender keeps the raw code until the
        // wheel moves.
        val index = when(selectedGender){
            0 -> 2  //保密
            1 -> 0  //男
            2 -> 1  //女
            else -> 1
        }
        // gender holds the code (as GenderWheelListener writes it); the index only places the wheel.
        gender = selectedGender
        val genderList = arrayListOf("男","女","保密")
        val genderStr = genderList[index]
        binding.wheelView.setData(genderList)
        binding.wheelView.setDefaultValue(genderStr)
        binding.wheelView.setDefaultPosition(index)
        binding.wheelView.setOnWheelChangedListener(GenderWheelListener(dialog = this))
        binding.btnClear.setOnClickListener(this)
        binding.btnComplete.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (CommonUtils.isFastClick()){ return }
        when (v?.id) {
            MineResources.id.btn_clear -> { dismiss(); return }
            MineResources.id.btn_complete -> {
                // If userInfo is null, the comparison is unequal and the update is sent.
                if (callback.activity.userInfo?.gender != gender.toString()) {
                    callback.activity.viewModel.modifyUserInfo(gender = gender.toString())
                }
                dismiss()
                return
            }
        }
    }
}

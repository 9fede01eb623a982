/*
 * Edits the user's nickname in a bottom sheet, with a counter against a 15-character cap, and
 * saves it through the activity's view model. The field's NickNameTextWatcher is handed this
 * dialog. onClick reads nickname at click time and rejects blank input with a toast, leaving the
 * dialog open. It sends a request only when the value differs from userInfo.nickname.
 */
package com.obsato.mine.dialog

import android.annotation.SuppressLint
import android.text.InputFilter
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obsato.mine.MineResources
import com.obsato.mine.activity.PersonalInfoActivity
import com.obsato.mine.activity.PersonalInfoRef1
import com.obsato.mine.databinding.DialogModifyNicknameViewBinding
import com.obsato.utils.CommonUtils
import com.obsato.widget.ToastHelper
import com.obsato.widget.WidgetResourceIds

/**
 * description: 编辑昵称
 **/
@SuppressLint("SetTextI18n")
class NickNameEditDialog(
    activity: PersonalInfoActivity,
    var nickname: String,    //昵称
    private val callback: PersonalInfoRef1
) : BottomSheetDialog(activity, WidgetResourceIds.style.CommonBottomSheetDialog), View.OnClickListener{
    companion object{
        const val initialValue = 0
    }

    /**
     * Internal rather than private, so other classes in this module can reach the views.
     */
    internal val binding by lazy { DialogModifyNicknameViewBinding.inflate(layoutInflater) }
    init {
        setContentView(binding.root)
        binding.editNickname.setText(nickname)
        // The counter reflects the starting text; for example, a 6-character nickname shows
        // "6/15".
        binding.tvNumber.text = "${nickname.length}/15"
        binding.editNickname.addTextChangedListener(NickNameTextWatcher(dialog = this))
        val spaceFilter = WhitespaceInputFilter(initialValue)
        // Assigning filters replaces any filters already set on the field, so the 15-character
        // limit the counter shows is set here beside WhitespaceInputFilter.
        binding.editNickname.filters = arrayOf<InputFilter>(spaceFilter, InputFilter.LengthFilter(15))
        binding.btnClear.setOnClickListener(this)
        binding.btnComplete.setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        if (CommonUtils.isFastClick()){ return }
        when (v?.id) {
            MineResources.id.btn_clear -> { dismiss(); return }
            MineResources.id.btn_complete -> {
                // Trimming makes a name of only spaces count as empty, and returning here keeps
                // the dialog open so the user can correct it.
                if (nickname.trim().isEmpty()) {
                    ToastHelper.showToast(context = context, message = "请输入合法昵称")
                    return
                }
                // If userInfo is null, the comparison is unequal and the request is sent.
                if (nickname != callback.activity.userInfo?.nickname) {
                    callback.activity.viewModel.modifyUserInfo(nickname = nickname)
                }
                dismiss()
                return
            }
        }
    }
}

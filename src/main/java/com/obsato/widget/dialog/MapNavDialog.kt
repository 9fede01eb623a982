/*
 * Shows a bottom sheet that offers three navigation apps and a cancel button for one destination.
 * Each app row gets a MapNavClickListener with action 0, 1 or 2. That listener reads name,
 * latitude and longitude back from this dialog and dismisses it after starting navigation.
 */
package com.obsato.widget.dialog

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obsato.base.BaseActivity
import com.obsato.widget.R
import com.obsato.widget.databinding.DialogMapNavigationViewBinding

class MapNavDialog(
    activity: BaseActivity,
    val name: String?,
    val latitude: String?,
    val longitude: String?,
) : BottomSheetDialog(activity, R.style.CommonBottomSheetDialog) {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * The binding is inflated with the dialog's own layoutInflater. Although declared lazy, it is
     * forced in init by setContentView.
     */
    private val binding: DialogMapNavigationViewBinding by lazy {
        DialogMapNavigationViewBinding.inflate(layoutInflater)
    }

    init {
        setContentView(binding.root)
        // With isHideable false, the sheet cannot be dragged away to hide it. It closes through
        // the cancel button, a listener's dismiss, or normal dialog cancelling.
        this.behavior.isHideable = false

        binding.tvAmap.setOnClickListener(MapNavClickListener(activity, this, 0))
        binding.tvTencent.setOnClickListener(MapNavClickListener(activity, this, 1))
        binding.tvBaidu.setOnClickListener(MapNavClickListener(activity, this, 2))
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }
}

/*
 * Shows a bottom sheet that cannot be hidden, describing a meal package: an optional image, a
 * title and a list of detail rows. Init inflates the lazy binding, loads the image only when a URL
 * exists, always attaches the list adapter but fills it only when details are present, and makes
 * the close button dismiss the sheet.
 */
package com.obsato.order.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obsato.imgloader.ImageLoadHelper
import com.obsato.order.R
import com.obsato.order.activity.HotelOrderDetailActivity
import com.obsato.order.adapter.PackageDetailInfoAdapter
import com.obsato.order.databinding.DialogOrderPackageDetailsBinding
import com.obsato.order.entity.HotelOrderDetailEntity

@SuppressLint("ResourceType")
class PackageDetailsDialog(activity: HotelOrderDetailActivity, detailInfo: HotelOrderDetailEntity.MealDetailInfo?) :
    BottomSheetDialog(activity,R.style.OrderBottomSheetDialog) {
    val binding: DialogOrderPackageDetailsBinding by lazy {
        DialogOrderPackageDetailsBinding.inflate(layoutInflater)
    }

    companion object {
        const val ZERO = 0
    }

    init {
        setContentView(binding.root)
        behavior.isHideable = false
        detailInfo?.imageUrl?.let {
            // The config lambda turns on hardware decoding, uses the same placeholder while
            // loading and on error, and returns this as its result.
            ImageLoadHelper.loadImage(binding.ivImg, it) {
                hardwareEnabled = true
                placeholderResId = com.obsato.widget.R.drawable.icon_common_placeholder_img
                errorResId = com.obsato.widget.R.drawable.icon_common_placeholder_img
                this
            }
            // The image is made visible only on this branch; without a URL its visibility stays as
            // the layout sets it.
            binding.ivImg.visibility = View.VISIBLE
        }
        // A missing entity or package name leaves the title empty instead of showing "null".
        binding.tvPackageTitle.text = detailInfo?.packageName ?: ""
        val layoutManger = LinearLayoutManager(activity)
        binding.rvPackageInfo.layoutManager = layoutManger
        val adapter = PackageDetailInfoAdapter()
        binding.rvPackageInfo.adapter = adapter
        detailInfo?.packageDetails?.let {
            adapter.submitList(it)
        }
        binding.closeView.setOnClickListener {
            dismiss()
        }
    }
}

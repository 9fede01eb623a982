/*
 * Lists avatar image URLs for selection and marks the one equal to selectedHead by showing its bg
 * view. Both the image and the highlight are set in onBindViewHolder, so a change to selectedHead
 * shows only on rows that are rebound afterwards.
 */
package com.obsato.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.imgloader.load
import com.obsato.mine.databinding.ItemHeadSelectBinding
import com.obsato.widget.R

/**
 * 我的 - 头像选择 - 列表adapter
 */
class HeadSelectAdapter : BaseQuickAdapter<String, HeadSelectAdapter.VH>() {
    class VH(val binding: ItemHeadSelectBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(group: ViewGroup) : this(
            ItemHeadSelectBinding.inflate(
                LayoutInflater.from(group.context),
                group,
                false
            )
        )
    }

    var selectedHead = ""

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        holder.binding.apply {
            // The shared placeholder drawable is used for both the loading and the error state.
            ivHead.load(
                item.orEmpty()
            ) {
                hardwareEnabled = true
                placeholderResId = R.drawable.icon_common_placeholder_img
                errorResId = R.drawable.icon_common_placeholder_img
                this
            }
            // INVISIBLE keeps the bg's layout space, so rows don't shift when the highlight moves.
            bg.visibility = if (item == selectedHead) View.VISIBLE else View.INVISIBLE
        }

    }


}

/*
 * Supplies the add-image cell for SelectImageAdapter. createViewHolder inflates the cell layout
 * and wraps it in an AddVH. bindViewHolder later adjusts only the cell's horizontal margins from
 * its position, using the same margin rule as ImageItemDelegate.
 */
package com.obsato.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.obsato.mine.R as MineResources
import com.obsato.mine.databinding.ItemFeedbackAddImgBinding
import com.obsato.mine.entity.ImgUrlAndPathEntity
import com.obsato.utils.CommonUtils
import delegate.ItemViewDelegate

class AddImageItemDelegate(val adapter: SelectImageAdapter) :
    ItemViewDelegate<ImgUrlAndPathEntity, SelectImageAdapter.AddVH> {
    override fun bindViewHolder(vh: SelectImageAdapter.AddVH, position: Int, item: ImgUrlAndPathEntity?) {
        if (item == null) return
        val layoutParams = vh.binding.rootView.layoutParams as RecyclerView.LayoutParams
        // Margins depend on position: the first cell gets 12dp start, the last gets 8dp start and
        // 12dp end, and any other gets 8dp start. With a single item, position 0 is both first and
        // last but takes only the first branch.
        if (position == 0) {
            layoutParams.marginStart = CommonUtils.dpToPx(12, adapter.context)
        } else if (position == adapter.itemCount - 1) {
            layoutParams.marginStart = CommonUtils.dpToPx(8, adapter.context)
            layoutParams.marginEnd = CommonUtils.dpToPx(12, adapter.context)
        } else {
            layoutParams.marginStart = CommonUtils.dpToPx(8, adapter.context)
        }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup): SelectImageAdapter.AddVH {
        val view = LayoutInflater.from(context).inflate(MineResources.layout.item_feedback_add_img, parent, false)

        // Reports a required child view that the inflated layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Both children are only checked for existence, so a layout without iv_camera or
        // tv_uploading fails here with the id's resource name. The binding receives just the root.
        ViewBindings.findChildViewById<AppCompatImageView>(view, MineResources.id.iv_camera)
            ?: missingView(MineResources.id.iv_camera)
        ViewBindings.findChildViewById<AppCompatTextView>(view, MineResources.id.tv_uploading)
            ?: missingView(MineResources.id.tv_uploading)

        return SelectImageAdapter.AddVH(
            ItemFeedbackAddImgBinding(view as ConstraintLayout)
        )
    }
}

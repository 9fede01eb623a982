/*
 * Supplies the image-thumbnail cell of SelectImageAdapter. createViewHolder inflates the cell and
 * checks its children. bindViewHolder sets the cell's margins from its position and loads the
 * picture, preferring a non-empty imageUrl over the item's path.
 */
package com.obsato.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.obsato.imgloader.ImageLoadHelper
import com.obsato.mine.R as MineResources
import com.obsato.mine.databinding.ItemFeedbackImageBinding
import com.obsato.mine.entity.ImgUrlAndPathEntity
import com.obsato.utils.CommonUtils
import delegate.ItemViewDelegate

class ImageItemDelegate(val adapter: SelectImageAdapter) :
    ItemViewDelegate<ImgUrlAndPathEntity, SelectImageAdapter.ImgVH> {
    override fun bindViewHolder(vh: SelectImageAdapter.ImgVH, position: Int, item: ImgUrlAndPathEntity?) {
        if (item == null) return
        val layoutParams = vh.binding.rootView.layoutParams as RecyclerView.LayoutParams
        // Uses the same margin rule as AddImageItemDelegate: 12dp start for the first cell, 8dp
        // start plus 12dp end for the last, and 8dp start otherwise. Each value is converted to
        // pixels through the adapter's context.
        if (position == 0) {
            layoutParams.marginStart = CommonUtils.dpToPx(12, adapter.context)
        } else if (position == adapter.itemCount - 1) {
            layoutParams.marginStart = CommonUtils.dpToPx(8, adapter.context)
            layoutParams.marginEnd = CommonUtils.dpToPx(12, adapter.context)
        } else {
            layoutParams.marginStart = CommonUtils.dpToPx(8, adapter.context)
        }
        // A null or empty imageUrl falls back to item.path with SelectImageFirstOptions. Any other
        // imageUrl loads with SelectImageSecondOptions.
        if (item.imageUrl.isNullOrEmpty()) {
            ImageLoadHelper.loadImage(vh.binding.ivImage, item.path ?: "", SelectImageFirstOptions)
        } else {
            ImageLoadHelper.loadImage(vh.binding.ivImage, item.imageUrl, SelectImageSecondOptions)
        }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup): SelectImageAdapter.ImgVH {
        val view = LayoutInflater.from(context).inflate(MineResources.layout.item_feedback_image, parent, false)

        // Reports a required child view that the inflated layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A missing child fails with the id's resource name. iv_clear is only checked, while
        // delete_bg and ivImage go into the binding together with the root.
        val deleteBg = ViewBindings.findChildViewById<View>(view, MineResources.id.delete_bg)
            ?: missingView(MineResources.id.delete_bg)
        ViewBindings.findChildViewById<AppCompatImageView>(view, MineResources.id.iv_clear)
            ?: missingView(MineResources.id.iv_clear)
        val ivImage = ViewBindings.findChildViewById<ShapeableImageView>(view, MineResources.id.iv_image)
            ?: missingView(MineResources.id.iv_image)

        return SelectImageAdapter.ImgVH(
            ItemFeedbackImageBinding(view as ConstraintLayout, deleteBg, ivImage)
        )
    }
}

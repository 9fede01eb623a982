/*
 * Feeds the feedback image grid from ImgUrlAndPathEntity items. Each item is drawn by
 * ImageItemDelegate or AddImageItemDelegate, chosen by the entity's type field.
 */
package com.obsato.mine.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.obsato.mine.databinding.ItemFeedbackAddImgBinding
import com.obsato.mine.databinding.ItemFeedbackImageBinding
import com.obsato.mine.entity.ImgUrlAndPathEntity

/**
 * 意见反馈 - 添加图片
 */
class SelectImageAdapter : BaseMultiItemAdapter<ImgUrlAndPathEntity>() {
    companion object {
        const val TYPE_ADD = 0
    }


    class ImgVH(val binding: ItemFeedbackImageBinding) : RecyclerView.ViewHolder(binding.root)

    class AddVH(val binding: ItemFeedbackAddImgBinding) : RecyclerView.ViewHolder(binding.root)


    init {
        /**
         * Registration maps view type 0 to the image delegate and 1 to the add delegate. The type
         * values the entities carry must use these same numbers.
         */
        addItemType(0, ImageItemDelegate(this))
        addItemType(1, AddImageItemDelegate(this))
        // Image tiles are type 0 and the add tile type 1, as each entity records.
        onItemViewType { position, list -> list[position].type }
    }
}

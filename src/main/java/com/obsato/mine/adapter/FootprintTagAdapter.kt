/*
 * Shows a plain list of label strings. Each row is inflated from ItemCollectLabelViewBinding and
 * bound by writing its string into labelText.
 */
package com.obsato.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.mine.databinding.ItemCollectLabelViewBinding

/**
 * 我的 - 收藏页 - 标签列表adapter
 */
class FootprintTagAdapter : BaseQuickAdapter<String, FootprintTagAdapter.VH>() {
    class VH(val binding: ItemCollectLabelViewBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(group: ViewGroup) : this(
            ItemCollectLabelViewBinding.inflate(
                LayoutInflater.from(group.context),
                group,
                false
            )
        )
    }

    /**
     * Every view type gets the same holder, built through VH's secondary constructor, which
     * inflates into parent without attaching.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        // A null item leaves the holder as it was.
        item ?: return
        holder.binding.labelText.text = item
    }
}

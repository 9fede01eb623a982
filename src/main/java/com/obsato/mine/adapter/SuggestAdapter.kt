/*
 * Shows feedback suggestion types as selectable chips whose look follows each SuggestEntity's
 * isChoose flag.
 */
package com.obsato.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.design.R
import com.obsato.mine.databinding.ItemSuggestTypeBinding
import com.obsato.mine.entity.SuggestEntity

/**
 * The adapter only draws the state and never flips isChoose itself, so a change appears only once
 * the row is rebound.
 */
class SuggestAdapter : BaseQuickAdapter<SuggestEntity, SuggestAdapter.VH>() {
    class  VH(val binding: ItemSuggestTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(group: ViewGroup) : this(
            ItemSuggestTypeBinding.inflate(
                LayoutInflater.from(group.context), group, false
            )
        )
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: SuggestEntity?) {
        item ?: return
        holder.binding.apply {
            // A null name shows as blank text rather than "null".
            typeText.text = item.name ?: ""

            // Both branches set the color, so a recycled row never keeps the previous item's
            // color. Chosen rows get design_white text, the others design_primary.
            if (item.isChoose) {
                typeText.setTextColor(ContextCompat.getColor(context, R.color.design_white))

            }
            else {
                typeText.setTextColor(ContextCompat.getColor(context, R.color.design_primary))

            }

            // The background follows the same flag, so white text always sits on the selected
            // background.
            root.setBackgroundResource(
                if (item.isChoose) {
                    com.obsato.mine.R.drawable.mine_suggest_item_selected_bg
                } else {
                    com.obsato.mine.R.drawable.mine_suggest_item_normal_bg
                }
            )
        }
    }
}

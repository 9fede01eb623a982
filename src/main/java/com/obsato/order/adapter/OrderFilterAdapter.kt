/*
 * Binds filter options to rows that show the option value and reflect whether it is chosen;
 * OrderClassifyAdapter creates one for each filter group's nested grid. The holder inflates the
 * row and builds the view binding by hand. Each bind sets colour and background together, so
 * recycled rows don't keep a previous option's look.
 */
package com.obsato.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.order.R
import com.obsato.order.databinding.ItemOrderFilterBinding
import com.obsato.order.entity.OrderFilterEntity

class OrderFilterAdapter : BaseQuickAdapter<OrderFilterEntity.OptionEntity, OrderFilterAdapter.VH>() {

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_order_filter, parent, false)
    ) {
        val binding: ItemOrderFilterBinding

        init {
            val conditionId = R.id.tv_condition
            // A layout without tv_condition fails here with a NullPointerException naming the
            // missing resource; the root is then cast to ConstraintLayout.
            val filterText = ViewBindings.findChildViewById<AppCompatTextView>(itemView, conditionId)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(conditionId)
                )
            binding = ItemOrderFilterBinding(itemView as ConstraintLayout, filterText)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: OrderFilterEntity.OptionEntity?) {
        if (item == null) {
            return
        }
        holder.binding.tvCondition.text = item.value
        // A chosen option gets the theme colour and the selected background; any other gets black
        // and the normal background.
        val textColor = if (item.isChoose) ContextCompat.getColor(context, com.obsato.design.R.color.design_theme)
            else ContextCompat.getColor(context, com.obsato.design.R.color.design_black)
        holder.binding.tvCondition.setTextColor(textColor)
        val checkBg = if (item.isChoose) R.drawable.order_filter_item_selected_bg
            else R.drawable.order_filter_item_normal_bg
        holder.binding.rootLayout.setBackgroundResource(checkBg)
    }
}
